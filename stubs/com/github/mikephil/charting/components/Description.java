// Plain stand-in for MPAndroidChart's Description (not served by any registry here): the chart's description settings.
package com.github.mikephil.charting.components;

/**
 * Has no text or position, unlike MPAndroidChart's Description, which offers setText and
 * setPosition.
 */
public class Description extends ComponentBase {
}
