/*
 * Joins strings and stores values in maps or targets through small static helpers.
 */
package com.applovin.exoplayer2.e.e;

import com.applovin.impl.sdk.y_2;

import java.util.HashMap;

public final class h_2 {

    public static String a(String prefix, pe.h_2 value) {
        // String concatenation turns a null value into "null".
        return prefix + value;
    }

    // Puts four key/value pairs into the map.
    public static void b(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        // Each int is boxed to Integer. If two keys are equal, the later put wins.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    public static void c(String prefix, String suffix, y_2 target, String key) {
        target.b(key, prefix + suffix);
    }
}
