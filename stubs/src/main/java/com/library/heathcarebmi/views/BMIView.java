/*
 * Stand-in for the BMI gauge view of the "heathcarebmi" library (com.library.heathcarebmi.views.BMIView),
 * which the package registry does not serve. It keeps the members the app calls under the library's
 * own (obfuscated) names: E = the gauge's stroke width in pixels, G = the listener told the value,
 * a(double) = show a BMI value. It draws a half-circle gauge (underweight / normal / overweight /
 * obese bands, 15 to 40) with a needle at the given value.
 */
package com.library.heathcarebmi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BMIView extends View {

    /** Told the value each time one is shown. */
    public interface OnValueChangeListener {
        void onValueChanged(double bmi);
    }

    public static final double MIN = 15.0;
    public static final double MAX = 40.0;
    public static final double[] BANDS = {18.5, 25.0, 30.0};
    public static final int[] COLORS = {Color.parseColor("#4FC3F7"), Color.parseColor("#66BB6A"),
            Color.parseColor("#FFA726"), Color.parseColor("#EF5350")};

    public float E = 10f;
    public OnValueChangeListener G;
    public double value;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public BMIView(Context context) {
        super(context);
    }

    public BMIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(double bmi) {
        value = bmi;
        if (G != null) G.onValueChanged(bmi);
        invalidate();
    }

    public static float angleOf(double bmi) {
        double clamped = Math.max(MIN, Math.min(MAX, bmi));
        return (float) (180.0 * (clamped - MIN) / (MAX - MIN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = E / 2;
        float size = Math.min(getWidth(), getHeight() * 2f);
        bounds.set(inset, inset, size - inset, size - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(E);
        double start = MIN;
        for (int i = 0; i <= BANDS.length; i++) {
            double end = i < BANDS.length ? BANDS[i] : MAX;
            paint.setColor(COLORS[i]);
            canvas.drawArc(bounds, 180 + angleOf(start), angleOf(end) - angleOf(start), false, paint);
            start = end;
        }
        if (value > 0) {
            double radians = Math.toRadians(180 + angleOf(value));
            float cx = bounds.centerX();
            float cy = bounds.centerY();
            float radius = bounds.width() / 2 - E;
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(E / 2);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(radians)), cy + (float) (radius * Math.sin(radians)), paint);
        }
    }
}
