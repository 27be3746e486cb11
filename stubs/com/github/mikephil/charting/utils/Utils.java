// Plain stand-in for MPAndroidChart's Utils (not served by any registry here): dp conversion and number text.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.util.Locale;

public class Utils {
    public static float convertDpToPixel(float dp) {
        // Reads the system display density with no setup, while MPAndroidChart's Utils needs
        // init(context) and returns dp unchanged before that call.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.US, separateThousands ? "%,." + digitCount + "f" : "%." + digitCount + "f", number);
    }
}
