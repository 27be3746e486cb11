// Plain stand-in for MPAndroidChart's PieChart (not served by any registry here): keeps what it is given and draws it as plain slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** One arc a slice, its angle the slice's share of the total, labelled with its (percent) value. */
    @Override
    protected void drawData(Canvas canvas, float bottom) {
        IPieDataSet set = mData.getDataSets().get(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getY();
        if (total <= 0f) return;
        float radius = Math.min(getWidth(), bottom) / 2f - mTextSize;
        float cx = getWidth() / 2f, cy = bottom / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / total * 360f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            // Slices are drawn as full wedges; MPAndroidChart's PieChart draws a centre hole by
            // default, which this stub leaves out.
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? e.getY() / total * 100f : e.getY();
                ValueFormatter f = set.getValueFormatter();
                double middle = Math.toRadians(angle + sweep / 2f);
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Only the value is drawn; MPAndroidChart also draws each entry's label by
                // default.
                canvas.drawText(f == null ? String.valueOf(value) : f.getPieLabel(value, e),
                        cx + (float) Math.cos(middle) * radius * 0.65f, cy + (float) Math.sin(middle) * radius * 0.65f, mPaint);
                mPaint.setTextSize(mTextSize);
            }
            angle += sweep;
        }
    }
}
