/*
 * Draws a workout timeline bar: a background rectangle over the whole view, then one split band
 * after each exercise. Exercise durations and fixed 500-unit gaps are scaled together to fit the
 * view width. The gap uses the same unit as the caller's durations. setListExerciseDuration
 * replaces the list and triggers a redraw.
 */
package com.solmerex.women.homeworkout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;

import java.util.LinkedList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class ExerciseBackgroundProgressView extends View {

  public List<Integer> exerciseDurations = new LinkedList<>();
  public Paint backgroundPaint;
  public Paint splitPaint;

  public ExerciseBackgroundProgressView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setColor(ContextCompat.getColor(context, R.color.exercise_progress_background));

    splitPaint = new Paint();
    splitPaint.setAntiAlias(true);
    splitPaint.setColor(ContextCompat.getColor(context, R.color.exercise_progress_split));
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float height = getHeight();
    float width = getWidth();
    canvas.drawRect(
        new RectF(0, 0, width, height),
        backgroundPaint);
    int staticDurations = 500;

    int totalDuration = 0;
    for (int i : exerciseDurations) {
      totalDuration += i;
    }

    // Only size minus one gaps count toward the scale, one between each pair of exercises.
    int totalStaticDurations = staticDurations * (exerciseDurations.size() - 1);

    // Example: durations of 1000 and 2000 on a 350 px view total 3000 + 500 = 3500, so scaleRate
    // is 0.1 px per unit.
    float scaleRate = width / (totalDuration + totalStaticDurations);

    float x = 0;
    for (int i : exerciseDurations) {
      // In that example the splits start at 100 and 350. The second begins at the right edge, so
      // only the band between the two exercises shows on screen.
      float startX = x + i * scaleRate;
      float endX = startX + staticDurations * scaleRate;
      canvas.drawRect(startX, 0, endX, height, splitPaint);
      x = endX;
    }
  }

  public void setListExerciseDuration(List<Integer> exerciseDurations) {
    // Stores the caller's list reference, so later changes to that list appear on the next redraw.
    this.exerciseDurations = exerciseDurations;
    invalidate();
  }
}
