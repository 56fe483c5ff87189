package unnamed;

import android.os.Bundle;
import android.widget.RemoteViews;

public abstract class NotificationStyle {
    /**
     * The builder this style is attached to.
     */
    public NotificationBuilder mBuilder;

    /**
     * Returns the name of the compat template of this style.
     *
     * @return the template name, or null if there is none
     */
    public String getTemplateName() {
        return null;
    }

    /**
     * Creates the content view for this style.
     *
     * @return the remoteviews to use, or null if there are none
     */
    public RemoteViews createContentView(NotificationBuilderWrapper builder) {
        return null;
    }

    /**
     * Creates the big content view for this style.
     *
     * @return the remoteviews to use, or null if there are none
     */
    public RemoteViews createBigContentView(NotificationBuilderWrapper builder) {
        return null;
    }

    /**
     * Applies this style to the given builder.
     *
     * @param builder the builder this style is being applied to
     */
    public abstract void apply(NotificationBuilderWrapper builder);

    /**
     * Sets the builder for this Style object to be the provided one and links
     * the builder back to this style.
     */
    public void setBuilder(NotificationBuilder builder) {
        // Links the builder and the style both ways. The nested call stops at once because
        // mBuilder already equals builder, so the recursion ends after one level.
        if (mBuilder != builder) {
            mBuilder = builder;
            // A null builder fails here whenever it differs from the current one.
            if (mBuilder.style != this) {
                mBuilder.style = this;
                setBuilder(mBuilder);
            }
        }
    }

    /**
     * The template key is written only when getTemplateName returns a name. The base class returns
     * null, so it writes nothing.
     */
    public void addCompatExtras(Bundle extras) {
        String templateName = getTemplateName();
        if (templateName != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }
}
