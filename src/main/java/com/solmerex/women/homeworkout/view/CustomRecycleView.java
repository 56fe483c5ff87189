/*
 * A RecyclerView that can stop a drag running across its scroll axis, so a mostly vertical swipe
 * on a horizontal list does not scroll it. attachScrollGuard registers one ScrollTouchListener as
 * both an item touch listener and a scroll listener. The touch side records where the gesture
 * started and how far it moved. The scroll side reads those deltas when the list enters the
 * dragging state. Touch events are only observed, never intercepted.
 */
package com.solmerex.women.homeworkout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecycleView extends RecyclerView {

  public CustomRecycleView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  /**
   * Dung scroll khi huong keo vuong goc voi huong scroll cua list
   */
  public void attachScrollGuard() {
    // Each call adds another listener, so repeated calls stack duplicate guards.
    ScrollTouchListener scrollTouchListener = new ScrollTouchListener();
    addOnItemTouchListener(scrollTouchListener);
    addOnScrollListener(scrollTouchListener);
  }

  /**
   * One instance holds the gesture state shared by the touch callbacks and the scroll callbacks.
   */
  public static class ScrollTouchListener extends RecyclerView.OnScrollListener
      implements RecyclerView.OnItemTouchListener {
    public int mScrollState = SCROLL_STATE_IDLE;
    public int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    public int mDownX = 0;
    public int mDownY = 0;
    public int mDeltaX = 0;
    public int mDeltaY = 0;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      final int action = e.getActionMasked();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          mActivePointerId = e.getPointerId(0);
          // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel; for
          // example, 10.6 becomes 11.
          mDownX = (int) (e.getX() + 0.5f);
          mDownY = (int) (e.getY() + 0.5f);
          break;
        // A newly pressed finger becomes the tracked pointer and resets the origin, so deltas are
        // measured from where it touched.
        case MotionEvent.ACTION_POINTER_DOWN: {
          final int actionIndex = e.getActionIndex();
          mActivePointerId = e.getPointerId(actionIndex);
          mDownX = (int) (e.getX(actionIndex) + 0.5f);
          mDownY = (int) (e.getY(actionIndex) + 0.5f);
          break;
        }
        case MotionEvent.ACTION_MOVE: {
          int index = e.findPointerIndex(mActivePointerId);
          // findPointerIndex returns -1 when the tracked pointer is not in this event, and the
          // move is then ignored.
          if (index < 0) {
            break;
          }
          final int x = (int) (e.getX(index) + 0.5f);
          final int y = (int) (e.getY(index) + 0.5f);
          // Deltas freeze once dragging begins, which keeps the movement that started the drag for
          // onScrollStateChanged.
          if (mScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            mDeltaX = x - mDownX;
            mDeltaY = y - mDownY;
          }
          break;
        }
      }
      // Returning false lets RecyclerView handle every event as usual.
      return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      int oldStatus = mScrollState;
      mScrollState = newState;
      // The check runs only on the change from idle to dragging, i.e. at the start of a user drag.
      if (oldStatus == RecyclerView.SCROLL_STATE_IDLE && mScrollState == RecyclerView.SCROLL_STATE_DRAGGING
          && recyclerView.getLayoutManager() != null) {
        boolean canScrollX = recyclerView.getLayoutManager().canScrollHorizontally();
        boolean canScrollY = recyclerView.getLayoutManager().canScrollVertically();
        // Lists that scroll both ways, or neither way, are left alone.
        if (canScrollX != canScrollY) {
          boolean needStop = false;
          if (canScrollX) {
            // Example: on a horizontal list, deltaX 10 and deltaY 30 make needStop true, so the
            // scroll is stopped.
            needStop |= Math.abs(mDeltaY) > Math.abs(mDeltaX);
          }
          if (canScrollY) {
            needStop |= Math.abs(mDeltaX) > Math.abs(mDeltaY);
          }
          if (needStop) {
            recyclerView.stopScroll();
          }
        }
      }
    }
  }
}
