/*
 * Chart marker that shows the highlighted entry's value as a whole number, drawn centred above the
 * touched point.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

@SuppressLint({"ViewConstructor"})
public class ChartMarkerView extends MarkerView {
    public final TextView contentTextView;

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        float value;
        // Candle entries always show 0; any other entry shows its Y value with zero decimals and
        // thousands grouping.
        if (entry instanceof CandleEntry) {
            value = 0.0f;
        } else {
            value = entry.getY();
        }
        this.contentTextView.setText(Utils.formatNumber(value, 0, true));
        // The text is set before super runs, because the base marker measures and lays out the
        // view there.
        super.refreshContent(entry, highlight);
    }

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.contentTextView = findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height: a 120 by 60 view gets
        // (-60, -60), and integer division drops odd halves.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
