/*
 * Provides two ways to probe and decode one image source. ParcelImageReader works over a file
 * descriptor and rewinds it before each decode. StreamImageReader works over the stream of an
 * InputStreamFetcher. Both pass their header parsers and byteArrayPool to AppUtils helpers for
 * orientation and type, then decode with BitmapFactory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Reads image data from an {@link InputStream} or a {@link ParcelFileDescriptor} and decodes it
 * into a {@link Bitmap} with the given {@link BitmapFactory.Options}.
 */
public interface ImageReader {
  int getOrientation() throws IOException;

  Bitmap decode(BitmapFactory.Options options);

  ImageHeaderParser.ImageType getType() throws IOException;

  void rewind();

  final class ParcelImageReader implements ImageReader {
    public final Storage byteArrayPool;
    public final List<ImageHeaderParser> parsers;
    public final ParcelFileDescriptorRewinder rewinder;

    public ParcelImageReader(
        ParcelFileDescriptor fileDescriptor, List<ImageHeaderParser> parsers, Storage byteArrayPool) {
      // A null pool or parser list throws NullPointerException here; the descriptor itself is not
      // checked.
      Objects.requireNonNull(byteArrayPool, "Argument must not be null");
      this.byteArrayPool = byteArrayPool;
      Objects.requireNonNull(parsers, "Argument must not be null");
      this.parsers = parsers;
      rewinder = new ParcelFileDescriptorRewinder(fileDescriptor);
    }

    @Override
    public int getOrientation() throws IOException {
      // A new reader is built on each call, sharing the rewinder so that probing and decoding use
      // the same descriptor.
      ParcelFileDescriptorTypeReader typeReader =
          new ParcelFileDescriptorTypeReader(rewinder, byteArrayPool);
      return AppUtils.getOrientationFromParsers(parsers, typeReader);
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
      // rewindAndGet returns the descriptor reset to its start, so bytes already read while
      // probing orientation or type do not shift the decode.
      return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options);
    }

    @Override
    public ImageHeaderParser.ImageType getType() throws IOException {
      ParcelFileDescriptorTypeProbe typeProbe =
          new ParcelFileDescriptorTypeProbe(rewinder, byteArrayPool);
      return AppUtils.getImageTypeFromParsers(parsers, typeProbe);
    }

    /**
     * decode already rewinds the descriptor on every call, which is why this method has no work.
     */
    @Override
    public void rewind() {
      // Nothing to rewind here.
    }
  }

  final class StreamImageReader implements ImageReader {
    public final List<ImageHeaderParser> parsers;
    public final InputStreamFetcher streamReader;
    public final Storage byteArrayPool;

    public StreamImageReader(
        InputStream inputStream, List<ImageHeaderParser> parsers, Storage byteArrayPool) {
      Objects.requireNonNull(byteArrayPool, "Argument must not be null");
      this.byteArrayPool = byteArrayPool;
      Objects.requireNonNull(parsers, "Argument must not be null");
      this.parsers = parsers;
      // All reads go through this fetcher's stream, so probing and decoding share one buffered
      // source.
      streamReader = new InputStreamFetcher(inputStream, byteArrayPool);
    }

    @Override
    public int getOrientation() throws IOException {
      return AppUtils.getOrientation(
          parsers, streamReader.getStream(), byteArrayPool);
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
      // Decoding reads from the same stream that the orientation and type probes use.
      return BitmapFactory.decodeStream(streamReader.getStream(), null, options);
    }

    @Override
    public ImageHeaderParser.ImageType getType() throws IOException {
      return AppUtils.getImageTypeFromStream(parsers,
          streamReader.getStream(), byteArrayPool);
    }

    @Override
    public void rewind() {
      // Let the mark limit cover the whole buffer.
      MarkableBufferedStream bufferedStream = streamReader.bufferedStream;
      // The update happens under the stream's monitor, so it cannot interleave with other code
      // that synchronizes on that stream.
      synchronized (bufferedStream) {
        bufferedStream.markLimit = bufferedStream.buffer.length;
      }
    }
  }
}
