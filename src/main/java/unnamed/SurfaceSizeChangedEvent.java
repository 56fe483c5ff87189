/*
 * ListenerSet event that reports a surface size, with its EventTime, to an AnalyticsListener. All
 * three values are fixed at construction, so every listener invoked receives the same ones.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SurfaceSizeChangedEvent implements ListenerSet.Event {
    public final int height;
    public final AnalyticsListener.EventTime eventTime;
    public final int width;

    /**
     * Casts obj to AnalyticsListener, so another type throws ClassCastException. Width and height
     * are passed on unchecked.
     */
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int width = this.width;
        int height = this.height;
        ((AnalyticsListener) obj).onSurfaceSizeChanged(eventTime, width, height);
    }

    public SurfaceSizeChangedEvent(AnalyticsListener.EventTime eventTime, int width, int height) {
        this.eventTime = eventTime;
        this.width = width;
        this.height = height;
    }
}
