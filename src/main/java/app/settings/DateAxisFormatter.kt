/*
 * Turns a chart x value into a 1-based label; roundToInt rounds first, so 2.0 and 1.6 both read
 * "3".
 */
package app.settings

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/** Labels the x axis with the reading's number: the entry at x 0 is reading 1. */
class DateAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = (value.roundToInt() + 1).toString()
}
