/*
 * install registers one callback as both a pre-draw listener and an attach-state listener. The
 * first pre-draw, or the view leaving its window, unregisters both. The stored observer is
 * refreshed on attach, because a view's ViewTreeObserver can change when the view joins a window.
 * detach falls back to the view's current observer when the stored one is no longer alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

/**
 * Runs an action once, right before the view is next drawn, then removes itself.
 */
public final class PreDrawCallback
        implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;
    public final Runnable action;
    public ViewTreeObserver observer;

    public PreDrawCallback(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static PreDrawCallback install(View view, Runnable action) {
        Objects.requireNonNull(view, "view == null");
        PreDrawCallback callback = new PreDrawCallback(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(callback);
        view.addOnAttachStateChangeListener(callback);
        return callback;
    }

    public void detach() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override public boolean onPreDraw() {
        // The listener is removed before the action runs, so a redraw that the action causes does
        // not run it again; returning true lets this frame draw.
        detach();
        action.run();
        return true;
    }

    @Override public void onViewAttachedToWindow(View view) {
        observer = view.getViewTreeObserver();
    }

    @Override public void onViewDetachedFromWindow(View view) {
        detach();
    }
}
