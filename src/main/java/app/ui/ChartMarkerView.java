package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import k0.h_2;

import s0.g_2;

@SuppressLint({"ViewConstructor"})
public class ChartMarkerView extends h_2 {
    public final TextView contentTextView;

    @Override // k0.h_2
    public void a(Entry entry, n0.b_2 highlight) {
        float min;
        TextView textView = this.contentTextView;
        // Candle entries always show 0, not their value.
        if (entry instanceof CandleEntry) {
            min = 0.0f;
        } else {
            min = entry.d();
        }
        textView.setText(g_2.e(min, 0, true));
        super.a(entry, highlight);
    }

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.contentTextView = (TextView) findViewById(R.id_2.tvContent);
    }

    @Override // k0.h_2
    public s0.d_2 getOffset() {
        // Moves the marker left by half its width and up by its full height, centering it above
        // the point. A 121×60 view gives (-60, -60) because of integer division.
        return new s0.d_2(-(getWidth() / 2), -getHeight());
    }
}
