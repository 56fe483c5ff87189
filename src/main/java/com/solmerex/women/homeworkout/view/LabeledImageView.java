package com.solmerex.women.homeworkout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon button whose art is a plain placeholder: its label (the content description) is written over the image, so
 * the button says what it does. It hides with the button.
 */
public class LabeledImageView extends AppCompatImageView {

  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public LabeledImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    // the placeholder's solid shape fills the whole button, also when widened to its word
    setScaleType(ScaleType.FIT_XY);
  }

  /** Widens the button to its word when the word is wider than the image. */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    CharSequence label = getContentDescription();
    if (label == null) return;
    int width = (int) Math.ceil(paint.measureText(label.toString()) + paint.getTextSize() / 2);
    if (width > getMeasuredWidth()) setMeasuredDimension(width, getMeasuredHeight());
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    CharSequence label = getContentDescription();
    if (label == null) return;
    String word = label.toString();
    float x = getWidth() / 2f;
    float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
    // a white edge keeps the black word readable on any placeholder colour
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(paint.getTextSize() / 5f);
    paint.setColor(Color.WHITE);
    canvas.drawText(word, x, y, paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.BLACK);
    canvas.drawText(word, x, y, paint);
  }
}
