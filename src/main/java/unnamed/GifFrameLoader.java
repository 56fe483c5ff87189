/*
 * Drives GIF playback by decoding one frame ahead. loadNextFrame advances the decoder and starts
 * an image request for the new frame index. FrameTarget receives the bitmap and posts it to a
 * main-looper Handler, timed by the frame delay. onFrameReady then swaps it in as the current
 * frame, notifies the registered callbacks and releases the frame it replaced. isLoadPending keeps
 * loads to one at a time, and a frame that arrives while playback is stopped is parked in pending
 * and shown first when loading resumes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GifFrameLoader {
    public final GifDecoder decoder;
    public final Handler handler;
    public final List<FrameCallback> callbacks;
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public boolean isRunning;
    public boolean isLoadPending;
    public boolean isCleared;
    public ImageRequestBuilder<Bitmap> requestBuilder;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pending;
    public Bitmap firstFrame;
    public Transformation<Bitmap> transform;
    public int width;
    public int height;
    public int byteSize;

    public GifFrameLoader(ImageLoader imageLoader, GifDecoder gifDecoder, int width, int height, Transformation<Bitmap> transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = imageLoader.bitmapPool;
        RequestManager context = ImageLoader.get(imageLoader.context.getBaseContext());
        RequestManager context2 = ImageLoader.get(imageLoader.context.getBaseContext());
        Class<Bitmap> cls = Bitmap.class;
        // Every frame request shares these options: the memory cache is skipped, animation is
        // disabled, and the output is forced to width by height.
        ImageRequestBuilder<Bitmap> into = new ImageRequestBuilder<>(context2.imageLoader, context2, cls, context2.context)
                .transition(RequestManager.defaultTransitionOptions).apply(((RequestOptions)
                RequestOptions.diskCacheStrategy(DiskCacheStrategies.defaultStrategy).skipMemoryCache(true).dontAnimate(true)).
                override(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = context;
        // Messages run on the main thread: what 1 delivers a ready frame and what 2 releases a
        // finished target, as dispatched by FrameHandlerCallback.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = into;
        this.decoder = gifDecoder;
        // Must run after requestBuilder is assigned, because setFrameTransform applies the
        // transformation on top of the existing builder.
        setFrameTransform(transformation, firstFrame);
    }

    public final void loadNextFrame() {
        // Does nothing while stopped or while a frame is already loading, so at most one request
        // is outstanding.
        if (this.isRunning && !this.isLoadPending) {
            FrameTarget frameTarget = this.pending;
            // A frame that finished while playback was stopped is shown now instead of decoding a
            // further frame.
            if (frameTarget != null) {
                this.pending = null;
                onFrameReady(frameTarget);
                return;
            }
            this.isLoadPending = true;
            // The delay is read before advance(), and the target time is an absolute uptime. For
            // example, uptime 10,000 ms and a delay of 100 ms schedule display at 10,100 ms.
            int nextDelay = this.decoder.getNextDelay();
            long uptimeMillis = SystemClock.uptimeMillis() + ((long) nextDelay);
            this.decoder.advance();
            this.next = new FrameTarget(this.handler, this.decoder.getCurrentIndex(), uptimeMillis);

            // A random signature makes every frame request distinct, so a request that loads the
            // same decoder object is not matched with an earlier frame's result.
            ImageRequestBuilder<Bitmap> apply = this.requestBuilder.apply(
                    (RequestOptions) new RequestOptions().signature(new RandomSignature(Math.random())));

            final ImageRequestBuilder<Bitmap> load = apply.load(this.decoder);
            load.into(this.next, null, load, ExecutorHolder.mainThreadExecutor);
        }
    }

    public void onFrameReady(FrameTarget frameTarget) {
        // Cleared first so that the loadNextFrame call at the end can start the following frame.
        this.isLoadPending = false;
        if (this.isCleared) {
            // Once the loader is cleared, an arriving frame is released through the handler
            // instead of shown.
            this.handler.obtainMessage(2, frameTarget).sendToTarget();
            return;
        }
        if (!this.isRunning) {
            this.pending = frameTarget;
            return;
        }
        // A target whose bitmap was cleared is not shown, but loading still continues below.
        if (frameTarget.resource != null) {
            Bitmap bitmap = this.firstFrame;
            if (bitmap != null) {
                // The initial frame bitmap goes back to the pool once, when the first decoded
                // frame replaces it.
                this.bitmapPool.put(bitmap);
                this.firstFrame = null;
            }
            FrameTarget frameTarget2 = this.current;
            this.current = frameTarget;
            // Iterating from the end lets a callback remove itself without shifting entries that
            // have not been visited yet.
            for (int size = this.callbacks.size() - 1; size >= 0; size--) {
                this.callbacks.get(size).onFrameRendered();
            }
            if (frameTarget2 != null) {
                // The replaced frame is released via a handler message rather than cleared inline.
                this.handler.obtainMessage(2, frameTarget2).sendToTarget();
            }
        }
        loadNextFrame();
    }

    public void setFrameTransform(Transformation<Bitmap> transformation, Bitmap bitmap) {
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.transform = transformation;
        Objects.requireNonNull(bitmap, "Argument must not be null");
        this.firstFrame = bitmap;
        // Applies the transformation to every later frame request. byteSize, width and height come
        // from the given first frame, not from the constructor's size arguments.
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation, true));
        this.byteSize = ConstantTables.getBitmapSize(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public static class FrameTarget extends SizedTarget {
        public final Handler handler;
        public final int index;
        public Bitmap resource;
        public final long targetTime;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onResourceReady(Object obj, Transition transition) {
            this.resource = (Bitmap) obj;
            // Posting at targetTime holds the frame until its delay has elapsed, even if decoding
            // finished early.
            this.handler.sendMessageAtTime(this.handler.obtainMessage(1, this), this.targetTime);
        }

        @Override
        public void onLoadCleared(Drawable drawable) {
            this.resource = null;
        }
    }

    public class FrameHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                GifFrameLoader.this.onFrameReady((FrameTarget) message.obj);
                return true;
            } else if (message.what != 2) {
                // Unknown message types are left unhandled; the release branch below also returns
                // false after clearing the target.
                return false;
            } else {
                GifFrameLoader.this.requestManager.clear((FrameTarget) message.obj);
                return false;
            }
        }
    }

    public interface FrameCallback {
        void onFrameRendered();
    }
}
