// Stand-in (stubs/) for library internals that AppUtils' inlined library functions name and that no
// served package makes public: Glide's header probes, Retrofit's await callbacks, Lottie's keyframe
// reader, the HTTP helper library's stats callbacks. No app code calls those functions.
package unnamed

import android.graphics.PointF
import android.net.Uri
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.value.Keyframe
import com.airbnb.lottie.value.ScaleXY
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor

/** Reads the orientation that one header parser finds. */
interface ImageTypeProbe {
    @Throws(IOException::class)
    fun readOrientation(parser: ImageHeaderParser): Int
}

/** Reads the image type that one header parser finds. */
interface ImageTypeLookup {
    @Throws(IOException::class)
    fun readType(parser: ImageHeaderParser): ImageHeaderParser.ImageType
}

/** Asks a parser for the orientation of a marked stream, then resets the stream for the next parser. */
class OrientationStreamProbe(private val stream: InputStream, private val byteArrayPool: ArrayPool) : ImageTypeProbe {
    override fun readOrientation(parser: ImageHeaderParser): Int =
        try { parser.getOrientation(stream, byteArrayPool) } finally { stream.reset() }
}

/** Asks a parser for the type of a marked stream, then resets the stream for the next parser. */
class TypeStreamProbe(private val stream: InputStream) : ImageTypeLookup {
    override fun readType(parser: ImageHeaderParser): ImageHeaderParser.ImageType =
        try { parser.getType(stream) } finally { stream.reset() }
}

/** Cancels the call when the waiting coroutine is cancelled. */
class SingleCancellationHandler(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

/** Resumes with the body of a successful response; a failed call, an error code or no body resume with an exception. */
class SingleCallback<T : Any>(private val continuation: CancellableContinuation<T>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        continuation.resumeWith(
            when {
                !response.isSuccessful -> Result.failure(HttpException(response))
                body == null -> Result.failure(IllegalStateException("Response body was null"))
                else -> Result.success(body)
            }
        )
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}

/** Resumes with the whole response, whatever its code; a failed call resumes with its exception. */
class SingleResponseCallback<T : Any>(private val continuation: CancellableContinuation<Response<T>>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}

/** Turns the numbers of one animated value into that value, scaled by scale. */
fun interface ValueConverter<T> {
    fun convert(values: List<Double>, scale: Float): T
}

object IntConverters {
    @JvmField
    val plain = ValueConverter<Int> { values, scale -> Math.round(values[0] * scale).toInt() }
}

object FloatConverters {
    @JvmField
    val plain = ValueConverter<Float> { values, scale -> (values[0] * scale).toFloat() }
}

object PointFConverters {
    @JvmField
    val plain = ValueConverter<PointF> { values, scale ->
        PointF((values[0] * scale).toFloat(), (values.getOrElse(1) { values[0] } * scale).toFloat())
    }
}

/** Scales are written in percent. */
object ScaleXYConverters {
    @JvmField
    val plain = ValueConverter<ScaleXY> { values, scale ->
        ScaleXY((values[0] / 100.0 * scale).toFloat(), (values.getOrElse(1) { values[0] } / 100.0 * scale).toFloat())
    }
}

/**
 * Reads an animated property, {"k": value} or {"k": [keyframes]}, where a value is a number or an
 * array of numbers and a keyframe is {"t": start frame, "s": start value, "e": end value}. Each
 * keyframe ends where the next one starts. Values of more than one number (multiDimensional) are
 * read the same way.
 */
object ValueParser {
    @JvmStatic
    @Throws(IOException::class)
    fun <T> parseValues(
        reader: JsonReader, composition: LottieComposition, scale: Float,
        converter: ValueConverter<T>, multiDimensional: Boolean,
    ): List<Keyframe<T>> {
        val keyframes = ArrayList<Keyframe<T>>()
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.nextName() != "k") {
                reader.skipValue()
            } else if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
                keyframes.add(Keyframe(converter.convert(listOf(reader.nextDouble()), scale)))
            } else {
                reader.beginArray()
                if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    while (reader.hasNext()) keyframes.add(readKeyframe(reader, composition, scale, converter))
                } else {
                    val values = ArrayList<Double>()
                    while (reader.hasNext()) values.add(reader.nextDouble())
                    keyframes.add(Keyframe(converter.convert(values, scale)))
                }
                reader.endArray()
            }
        }
        reader.endObject()
        for (i in 0 until keyframes.size - 1) keyframes[i].endFrame = keyframes[i + 1].startFrame
        return keyframes
    }

    private fun <T> readKeyframe(
        reader: JsonReader, composition: LottieComposition, scale: Float, converter: ValueConverter<T>,
    ): Keyframe<T> {
        var startFrame = 0f
        var start: T? = null
        var end: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "t" -> startFrame = reader.nextDouble().toFloat()
                "s" -> start = converter.convert(readNumbers(reader), scale)
                "e" -> end = converter.convert(readNumbers(reader), scale)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return Keyframe(composition, start, end ?: start, null, startFrame, null)
    }

    private fun readNumbers(reader: JsonReader): List<Double> {
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) return listOf(reader.nextDouble())
        val values = ArrayList<Double>()
        reader.beginArray()
        while (reader.hasNext()) values.add(reader.nextDouble())
        reader.endArray()
        return values
    }
}

/** Told the time, bytes and cache use of one finished request. */
interface NetworkStatsListener {
    fun onReceived(elapsedMillis: Long, sentBytes: Long, receivedBytes: Long, cached: Boolean)
}

/** Hands the stats to the listener, when there is one. */
class PoolRunnable(
    private val listener: NetworkStatsListener?, private val elapsedMillis: Long,
    private val sentBytes: Long, private val receivedBytes: Long, private val cached: Boolean,
) : Runnable {
    override fun run() {
        listener?.onReceived(elapsedMillis, sentBytes, receivedBytes, cached)
    }
}

class PoolExecutorSupplier(@JvmField val executor: Executor)

/** The one executor supplier for stats callbacks; it runs them on the main thread. */
class PoolHolder private constructor(@JvmField val pool: PoolExecutorSupplier) {
    companion object {
        private val holder = PoolHolder(PoolExecutorSupplier { AppUtils.postToMainThread(it) })

        @JvmStatic
        fun instance(): PoolHolder = holder
    }
}
