// Plain stand-in for MPAndroidChart's CandleEntry (not served by any registry here): the app only tests entries against it and makes none.
package com.github.mikephil.charting.data;

/**
 * An empty interface here, while MPAndroidChart's CandleEntry is a class extending Entry with
 * high, low, open and close values.
 */
public interface CandleEntry {
}
