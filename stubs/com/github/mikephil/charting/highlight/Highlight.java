// Plain stand-in for MPAndroidChart's Highlight (not served by any registry here): a highlighted point, passed to markers.
package com.github.mikephil.charting.highlight;

/**
 * Holds nothing, unlike MPAndroidChart's Highlight, which carries the point's x, y and data set
 * index.
 */
public class Highlight {
}
