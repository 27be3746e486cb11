/*
 * Formats pie chart values as whole-number percent labels.
 */
package app.ui;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class PieValueFormatter extends ValueFormatter {
    /**
     * A pattern of only # keeps no fraction digits and rounds half to even, so 12.5 gives "12 %"
     * and 13.5 gives "14 %".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("########");

    @Override
    public String getFormattedValue(float value) {
        return this.decimalFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // Slices of exactly zero get no label.
        if (value == 0.0f) {
            return "";
        }
        return this.decimalFormat.format(value) + " %";
    }
}
