// Plain stand-in for MPAndroidChart's PieEntry (not served by any registry here): one slice value, kept as y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
