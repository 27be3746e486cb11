// Plain stand-in for MPAndroidChart's PieData (not served by any registry here): the one data set of a PieChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        super(new IPieDataSet[]{dataSet});
    }
}
