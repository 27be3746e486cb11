// Plain stand-in for MPAndroidChart's IPieDataSet (not served by any registry here): a data set a PieChart can draw.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
