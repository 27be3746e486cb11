// Plain stand-in for MPAndroidChart's ColorTemplate (not served by any registry here): colour constants.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /**
     * Zero here, while MPAndroidChart's COLOR_NONE is a different non-zero value, so colour
     * comparisons against it can differ.
     */
    public static final int COLOR_NONE = 0;
}
