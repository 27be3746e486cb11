// Plain stand-in for MPAndroidChart's CandleEntry (not served by any registry here): a candle kept at the middle of its shadow.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
    }
}
