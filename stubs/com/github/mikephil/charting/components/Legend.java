// Plain stand-in for MPAndroidChart's Legend (not served by any registry here): keeps a custom entry list if one is set.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    private LegendEntry[] mEntries = new LegendEntry[0];
    private boolean mIsLegendCustom;

    public void setCustom(List<LegendEntry> entries) {
        mEntries = entries.toArray(new LegendEntry[0]);
        mIsLegendCustom = true;
    }

    public LegendEntry[] getEntries() {
        return mEntries;
    }

    public boolean isLegendCustom() {
        return mIsLegendCustom;
    }
}
