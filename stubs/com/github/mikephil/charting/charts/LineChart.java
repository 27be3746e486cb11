// Plain stand-in for MPAndroidChart's LineChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * These gesture and grid flags are only stored; the stub has no dragging, zoom or grid
     * background, all of which MPAndroidChart's LineChart supports.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mDoubleTapToZoomEnabled = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** A polyline of each data set scaled to the axis ranges, with circles, values and x labels as set. */
    @Override
    protected void drawData(Canvas canvas, float bottom) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        mXAxis.calculate(xMin, xMax);
        // Only the left axis is fitted, and no y-axis labels or grid lines are drawn;
        // MPAndroidChart draws the labels and grid lines of both y axes by default.
        mAxisLeft.calculate(yMin, yMax);
        float xRange = Math.max(mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum(), 1f);
        float yRange = Math.max(mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), 1f);
        float left = 2 * mTextSize, right = getWidth() - 2 * mTextSize;
        float top = 2 * mTextSize, plotBottom = bottom - 2 * mTextSize;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float labelY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom - mTextSize / 2 : mTextSize;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - mXAxis.getAxisMinimum()) / xRange * (right - left);
                float y = plotBottom - (e.getY() - mAxisLeft.getAxisMinimum()) / yRange * (plotBottom - top);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                mPaint.setStyle(Paint.Style.FILL);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getColor(i));
                    // Circles take the line colour and twice the line width as their radius, where
                    // MPAndroidChart uses the data set's own circle colours and circle radius.
                    canvas.drawCircle(x, y, set.getLineWidth() * 2, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    ValueFormatter f = set.getValueFormatter();
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(set.getValueTextSize());
                    canvas.drawText(f == null ? String.valueOf(e.getY()) : f.getFormattedValue(e.getY()), x, y - mTextSize / 2, mPaint);
                    mPaint.setTextSize(mTextSize);
                }
                if (xLabels) {
                    ValueFormatter f = mXAxis.getValueFormatter();
                    mPaint.setColor(mXAxis.getTextColor());
                    canvas.drawText(f == null ? String.valueOf(e.getX()) : f.getAxisLabel(e.getX(), mXAxis), x, labelY, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}
