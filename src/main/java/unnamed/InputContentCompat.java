/*
 * Wraps input-method content (a content Uri, its ClipDescription and a link Uri) behind one
 * interface chosen by API level. On SDK 25 and above, the three-argument constructor picks
 * InputContentInfoImpl, which delegates each call to a platform InputContentInfo. Below that, it
 * picks LegacyInputContent, which only stores the values. Callers go through impl, and unwrap
 * yields the platform object or null.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final InputContentInterface impl;

    public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new InputContentInfoImpl(contentUri, description, linkUri);
        } else {
            impl = new LegacyInputContent(contentUri, description, linkUri);
        }
    }

    /**
     * Adopts an existing implementation as given, so no API-level check happens on this path.
     */
    public InputContentCompat(InputContentInterface inputContentInfo) {
        this.impl = inputContentInfo;
    }

    /**
     * The common surface of both implementations. unwrap exposes the underlying platform object
     * where one exists.
     */
    public interface InputContentInterface {
        ClipDescription getDescription();
        Uri getContentUri();
        Uri getLinkUri();
        void requestPermission();
        Object unwrap();
    }

    public static final class InputContentInfoImpl implements InputContentInterface {
        public final InputContentInfo info;

        /**
         * Casts its argument, so anything other than an InputContentInfo throws
         * ClassCastException.
         */
        public InputContentInfoImpl(Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }

        public InputContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public Object unwrap() {
            return this.info;
        }
    }

    public static final class LegacyInputContent implements InputContentInterface {
        public final ClipDescription description;
        public final Uri contentUri;
        public final Uri linkUri;

        public LegacyInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }


        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * Does nothing below API 25, so callers on this path receive no permission grant.
         */
        @Override
        public void requestPermission() {
        }

        /**
         * Returns null, because this implementation has no platform object to hand on.
         */
        @Override
        public Object unwrap() {
            return null;
        }
    }
}
