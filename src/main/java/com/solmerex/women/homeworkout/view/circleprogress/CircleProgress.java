/*
 * Draws a ring progress indicator. setMaxValue and setValue store the number and call invalidate,
 * so each change repaints. onDraw recomputes the bounds from the current size on every pass. Both
 * paints share a 3dp stroke.
 */
package com.solmerex.women.homeworkout.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a grey track and an arc of value / maxValue of the circle, starting at the top.
 */
public class CircleProgress extends View {
    public float maxValue = 100f;
    public float value;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels; at density 2 this gives a 6px stroke.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF5A7E"));
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the view; with a 6px stroke in a 100px view the bounds run from 3 to 97.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // Capped at 1 and set to 0 when maxValue is 0 or less, so there is no division by zero.
        // Example: 30 of 120 gives 0.25, a 90 degree arc; 150 of 100 gives 1, a full ring.
        float fraction = maxValue <= 0 ? 0 : Math.min(1f, value / maxValue);
        // -90 degrees is twelve o'clock, since 0 is three o'clock; the arc sweeps clockwise from
        // there.
        canvas.drawArc(bounds, -90, 360 * fraction, false, progressPaint);
    }
}
