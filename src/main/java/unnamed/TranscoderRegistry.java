package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    /**
     * Get the list of resource classes that the given resource class can be transcoded to,
     * limited to the desired resource class.
     *
     * @param decodedClass  The class that will be transcoded.
     * @param transcodedClass The class that will be decoded into.
     * @param <Z>             The type that will be transcoded.
     * @param <R>             The type that will be transcoded into.
     */
    public synchronized <Z, R> List<Class<R>> getResourceClasses(
            Class<Z> decodedClass, Class<R> transcodedClass) {
        List<Class<R>> result = new ArrayList<>();
        // A class that can already be used as the target needs no transcoder, so the entries are
        // not searched.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            result.add(transcodedClass);
            return result;
        }

        // Adds the target class once if any entry matches. An empty result means no route
        // exists.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(decodedClass, transcodedClass)) {
                result.add(transcodedClass);
                break;
            }
        }
        return result;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final Transcoder<Z, R> transcoder;

        public TranscoderEntry(
                Class<Z> fromClass, Class<R> toClass,
                Transcoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        /**
         * The entry must accept the given input type and produce a subtype of the requested
         * output. For example, Bitmap to BitmapDrawable matches a request for Bitmap to Drawable.
         */
        public boolean matches(Class<?> fromClass, Class<?> toClass) {
            return this.fromClass.isAssignableFrom(fromClass)
                    && toClass.isAssignableFrom(this.toClass);
        }
    }


}
