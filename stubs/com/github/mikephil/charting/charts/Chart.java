// Plain stand-in for MPAndroidChart's Chart (not served by any registry here): keeps the data and parts of a chart, draws the no-data text and the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    /**
     * The description is kept but never drawn, while MPAndroidChart draws its text in a corner of
     * the chart when it is enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    /**
     * The marker is only kept; MPAndroidChart draws it over a highlighted value.
     */
    private MarkerView mMarker;
    /**
     * Only stored: this stub handles no touches, while MPAndroidChart uses this flag to turn touch
     * gestures on and off.
     */
    private boolean mTouchEnabled = true;
    private int mNoDataTextColor = Color.BLACK;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text size, also the padding unit of the drawing. */
    protected final float mTextSize = Utils.convertDpToPixel(10f);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** Draws at once: the stand-in does not animate. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setTextSize(mTextSize);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float bottom = getHeight();
        if (mLegend.isEnabled()) {
            bottom -= 2 * mTextSize;
            drawLegend(canvas, bottom + mTextSize);
        }
        drawData(canvas, bottom);
    }

    /** Draws the data above the given y (the legend row lies below it). */
    protected abstract void drawData(Canvas canvas, float bottom);

    /** One row of coloured squares and labels: the custom entries, else one per data set. */
    private void drawLegend(Canvas canvas, float top) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float x = mTextSize;
        if (mLegend.isLegendCustom()) {
            for (LegendEntry entry : mLegend.getEntries()) x = drawLegendEntry(canvas, x, top, entry.formColor, entry.label);
        } else {
            for (IDataSet<?> set : mData.getDataSets()) x = drawLegendEntry(canvas, x, top, set.getColor(0), set.getLabel());
        }
    }

    private float drawLegendEntry(Canvas canvas, float x, float top, int color, String label) {
        mPaint.setColor(color);
        canvas.drawRect(x, top, x + mTextSize, top + mTextSize, mPaint);
        x += mTextSize * 1.5f;
        if (label == null) return x;
        mPaint.setColor(mLegend.getTextColor());
        canvas.drawText(label, x, top + mTextSize, mPaint);
        return x + mPaint.measureText(label) + mTextSize;
    }
}
