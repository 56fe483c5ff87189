/*
 * Gathers stateless helpers used across the app: kg/lb and inch/cm conversion with fixed rounding,
 * locale-aware number formatting and parsing, image header probing and bitmap downsampling for
 * network responses, Lottie keyframe parsing, WorkManager enum/int mapping, achievement lookups,
 * and file, zip and MediaStore access. Most helpers stand alone, but resolveScaledDimension feeds
 * decodeBitmapResponse, round1 and round4 sit under every conversion, and getAppFilesDir is the
 * root that the local path lookups build on. Achievement ids 1 to 14 link getAchievementIndex,
 * buildAchievements and both drawable lookups, so they must change together. The only mutable
 * state is the three fields at the end: isTraceEnabled fills the two reflection fields once and
 * reuses them, and executorHolder is a plain settable slot.
 */
package unnamed

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.util.Property
import android.view.View
import android.widget.ImageView
import androidx.work.BackoffPolicy
import androidx.work.ContentUriTriggers
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.model.animatable.AnimatableScaleValue
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.value.Keyframe
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.solmerex.women.burnfat.homeworkout.R
import com.solmerex.women.homeworkout.MainApplication
import com.solmerex.women.homeworkout.achievement.TypeAch
import com.solmerex.women.homeworkout.achievement.UserAchievement
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.math.min
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.zip.ZipInputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.SecretKeySpec
import okhttp3.Response
import okio.Okio
import retrofit2.Call

/**
 * Generic utility functions for URI handling, bitmap processing, network
 * enums mapping, math helpers, and others.
 */
object AppUtils {
    /**
     * Reports whether app-level tracing is on. It tries the direct Trace.isEnabled call only while
     * no reflective handle is cached. If that call is missing on the running platform, it looks up
     * TRACE_TAG_APP and isTagEnabled by reflection, caches both in the fields below, and from then
     * on always takes the reflective path. An exception thrown inside isTagEnabled is unwrapped
     * and rethrown. Any other reflection failure is logged, and the result is false.
     */
    @SuppressLint("NewApi")
    fun isTraceEnabled(): Boolean {
        try {
            // A non-null cached method means an earlier call already fell back, so the direct call
            // is skipped.
            if (traceTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (e: NoSuchMethodError) {
            // Fall back to reflection below
        } catch (e: NoClassDefFoundError) {
            // Fall back to reflection below
        }
        var enabled = false
        try {
            // Lookup runs once. Later calls reuse the cached field value and method.
            if (traceTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                traceTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
            }
            enabled = traceTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // InvocationTargetException wraps the real failure from inside isTagEnabled. A
            // RuntimeException cause is rethrown as is, and any other cause is wrapped, so callers
            // never see the reflection wrapper.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        }
        return enabled
    }

    /**
     * Lazily creates the list on the first add and keeps entries unique, so callers can hold null
     * until something is added. Adding an element already present returns the list unchanged.
     */
    fun <T> addIfAbsent(list: ArrayList<T>?, o: T): ArrayList<T> {
        val result = list ?: ArrayList()
        if (!result.contains(o)) result.add(o)
        return result
    }

    /**
     * Mirrors addIfAbsent: it removes the element and returns null once the list is empty, so an
     * empty list is never handed back. A null input stays null.
     */
    fun <T> removeAndNullIfEmpty(list: ArrayList<T>?, o: T): ArrayList<T>? {
        var result = list
        if (result != null) {
            result.remove(o)
            if (result.isEmpty()) result = null
        }
        return result
    }

    /**
     * Maps an achievement id to its greyed-out icon. Ids 1 to 9 share one icon, 13 and 14 share
     * another, and every other id, including 10 to 12 and 0, gets the third.
     */
    @JvmStatic
    fun getAchievementDrawableDisabled(itemAch: Int): Int = when (itemAch) {
        1, 2, 3, 4, 5, 6, 7, 8, 9 -> R.drawable.ic_ach_30day_finish_disable
        13, 14 -> R.drawable.ic_ach_plan_advance_shield_disable
        else -> R.drawable.ic_ach_plan_acvance_minute_disable
    }

    @Throws(IOException::class)
    fun getOrientation(parsers: List<ImageHeaderParser>, inputStream: InputStream?, byteArrayPool: ArrayPool): Int {
        // A missing stream means the orientation is unknown, reported as -1 like a parser miss.
        if (inputStream == null) return -1
        var stream: InputStream = inputStream
        // Parsers need mark/reset so each can reread the header from the start. Streams without
        // mark support are wrapped in a buffering stream that draws its arrays from the pool.
        if (!stream.markSupported()) stream = RecyclableBufferedInputStream(stream, byteArrayPool)
        // The mark limit is 5 MiB (5 * 1024 * 1024 bytes). A parser that reads further than that
        // before reset would invalidate the mark.
        stream.mark(5242880)
        return getOrientationFromParsers(parsers, OrientationStreamProbe(stream, byteArrayPool))
    }

    @Throws(IOException::class)
    fun getOrientationFromParsers(parsers: List<ImageHeaderParser>, probe: ImageTypeProbe): Int {
        val size = parsers.size
        for (i in 0..<size) {
            val orientation = probe.readOrientation(parsers[i])
            if (orientation != -1) return orientation
        }
        return -1
    }

    /**
     * Works out one target dimension. i is the requested value for that axis, width is the
     * requested value for the other axis, and remoteWidth/remoteHeight are the source sizes in the
     * same axis order. Both requests 0 gives the source size. With i 0, it scales from the other
     * request: i=0, width=100, source 400x200 gives 100/200*400 = 200. With only width 0, i is
     * kept. Otherwise f is the source's other-to-this aspect ratio, and i is shrunk (or, for
     * CENTER_CROP, grown) so that i*f meets width.
     */
    fun resolveScaledDimension(i: Int, width: Int, remoteWidth: Int, remoteHeight: Int, scaleType: ImageView.ScaleType?): Int {
        if (i == 0 && width == 0) return remoteWidth
        // FIT_XY stretches rather than keeping aspect, so the requested value is used directly.
        if (scaleType === ImageView.ScaleType.FIT_XY) {
            return if (i == 0) remoteWidth else i
        }
        if (i == 0) {
            return (width.toDouble() / remoteHeight.toDouble() * remoteWidth.toDouble()).toInt()
        }
        if (width == 0) return i
        // Example for the fit branch: i=300, width=100, source 400x200 gives f=0.5. Then i*f=150
        // exceeds 100, so the result is 100/0.5=200, and 200x100 fits inside 300x100.
        val f = remoteHeight.toDouble() / remoteWidth.toDouble()
        return if (scaleType === ImageView.ScaleType.CENTER_CROP) {
            if ((i.toDouble() * f) < width.toDouble()) (width.toDouble() / f).toInt() else i
        } else {
            if ((i.toDouble() * f) > width.toDouble()) (width.toDouble() / f).toInt() else i
        }
    }

    @Throws(IOException::class)
    fun getImageType(parsers: List<ImageHeaderParser>, inputStream: InputStream?, byteArrayPool: ArrayPool): ImageHeaderParser.ImageType {
        if (inputStream == null) return ImageHeaderParser.ImageType.UNKNOWN
        var stream: InputStream = inputStream
        if (!stream.markSupported()) stream = RecyclableBufferedInputStream(stream, byteArrayPool)
        stream.mark(5242880)
        return getImageTypeFromParsers(parsers, TypeStreamProbe(stream))
    }

    @Throws(IOException::class)
    fun getImageTypeFromParsers(parsers: List<ImageHeaderParser>, probe: ImageTypeLookup): ImageHeaderParser.ImageType {
        val size = parsers.size
        for (i in 0..<size) {
            val type = probe.readType(parsers[i])
            if (type != ImageHeaderParser.ImageType.UNKNOWN) return type
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Multiplies the three factors and rounds to one decimal with round1, so 1.5 * 2.0 * 3.33 =
     * 9.99 becomes 10.0.
     */
    @JvmStatic
    fun roundedProduct(a: Double, b: Double, c: Double): Double = round1(a * b * c)

    /**
     * Extracts every entry of the archive under targetDirectory and then deletes the archive file.
     * Any failure during extraction is printed and rethrown, so a partly extracted directory can
     * remain. A failure while deleting the archive is only printed.
     */
    @JvmStatic
    fun unzip(zipFile: File, targetDirectory: File) {
        var dis: ZipInputStream? = null
        try {
            dis = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
            val buffer = ByteArray(8192)
            while (true) {
                // A null nextEntry marks the end of the archive.
                val ze = dis.nextEntry ?: break
                val file = File(targetDirectory, ze.name)
                // Skip entries that would end up outside the target directory
                val targetPath = targetDirectory.canonicalPath
                val filePath = file.canonicalPath
                if (filePath != targetPath && !filePath.startsWith(targetPath + File.separator)) continue
                // Directory entries create themselves. File entries need their parent directories
                // first. If the directory cannot be created, a FileNotFoundException naming that
                // path stops the extraction.
                val dir = if (ze.isDirectory) file else file.parentFile
                if (!dir!!.isDirectory && !dir.mkdirs()) {
                    throw FileNotFoundException(StringDecoder.decode(-228247743084889L) + dir.absolutePath)
                }
                if (ze.isDirectory) continue
                val fout = FileOutputStream(file)
                try {
                    var count: Int
                    // Copies the entry in 8 KiB chunks. dis.read returns -1 at the end of the
                    // current entry, not the whole archive, so the outer loop moves on to the next
                    // entry.
                    while ((dis.read(buffer).also { count = it }) != -1) fout.write(buffer, 0, count)
                } finally {
                    fout.close()
                }
            }
            // The archive stream is closed before deletion so the file is no longer held open. The
            // finally block below closes it again on error paths.
            dis.close()
            val path = zipFile.path
            try {
                val d = File(path)
                if (d.exists()) d.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            dis?.close()
        }
    }

    /**
     * Suspends until the Retrofit call finishes and resumes with the callback's outcome. The
     * cancellation handler is registered before enqueue, so a coroutine cancel that arrives while
     * the request is in flight reaches the handler built from this call.
     */
    suspend fun <T : Any> Call<T>.awaitSingle(): T = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(SingleCancellationHandler(this))
        this.enqueue(SingleCallback(continuation))
    }

    /**
     * Applies a View.MeasureSpec to a desired size. EXACTLY forces the spec size, AT_MOST caps the
     * size (AT_MOST 300 with size 500 gives 300), and UNSPECIFIED keeps the desired size.
     */
    fun resolveMeasureSpec(spec: Int, size: Int): Int {
        val mode = View.MeasureSpec.getMode(spec)
        val specSize = View.MeasureSpec.getSize(spec)
        return when (mode) {
            View.MeasureSpec.EXACTLY -> specSize
            View.MeasureSpec.AT_MOST -> min(size, specSize)
            else -> size
        }
    }

    /**
     * Picks a character from a table split into strings of 8191 characters. Index 8192 reads
     * table[1][1]. The character code goes into bits 32 to 47 and is XORed with hashLong(seed).
     */
    fun readPackedLong(index: Int, table: Array<String>, seed: Long): Long {
        val hash = hashLong(seed)
        val value = table[index / 8191][index % 8191].code.toLong()
        return hash xor (value shl 32)
    }

    /**
     * Only the low 32 bits of seed are used, split into two 16-bit halves. The halves are mixed
     * with 16-bit additions, XORs and rotateLeft16, then packed back into a Long. Short.toLong
     * sign-extends, so a negative intermediate sets the high bits of the result.
     */
    fun hashLong(seed: Long): Long {
        val low = (seed and 0xFFFFL).toShort()
        val high = ((seed ushr 16) and 0xFFFFL).toShort()
        val mixed = (rotateLeft16((low + high).toShort(), 9) + low).toShort()
        val xored = (high.toInt() xor low.toInt()).toShort()
        val shifted = ((rotateLeft16(low, 13).toInt() xor xored.toInt()).toShort().toInt() xor (xored.toInt() shl 5)).toShort()
        return ((rotateLeft16(xored, 10).toLong() or (mixed.toLong() shl 16)) shl 16) or shifted.toLong()
    }

    /**
     * Shifts the sign-extended value as a 32-bit Int left by n and unsigned-right by 32-n, then
     * keeps only the low 16 bits.
     */
    fun rotateLeft16(`val`: Short, n: Int): Short =
        ((`val`.toInt() shl n) or (`val`.toInt() ushr (32 - n))).toShort()

    /**
     * Closes the body's source unless the target's response type is OK_HTTP_RESPONSE, in which
     * case the body is left open. Any failure while closing is ignored.
     */
    fun closeResponseBody(response: Response?, forwardingTarget: ForwardingTarget) {
        if (forwardingTarget.responseType != ResponseType.OK_HTTP_RESPONSE) {
            if (response != null && response.body() != null && response.body()!!.source() != null) {
                try {
                    response.body()!!.source().close()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Reads the whole body into memory and decodes a bitmap. When both limits are 0 it decodes at
     * full size. Otherwise it reads the bounds first, picks a power-of-two sample size, and then
     * scales down exactly if still too big. A decode that yields null becomes an ANError wrapping
     * the response instead of an exception.
     */
    fun decodeBitmapResponse(
        response: Response, maxWidth: Int, maxHeight: Int,
        config: Bitmap.Config?, scaleType: ImageView.ScaleType?,
    ): DecodeResult<Bitmap> {
        val newOpts = BitmapFactory.Options()
        var responseBytes = ByteArray(0)
        try {
            // If reading the body fails, the array stays empty, decoding returns null, and the
            // caller receives the ANError result.
            responseBytes = Okio.buffer(response.body()!!.source()).readByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val bitmap: Bitmap?
        if (maxWidth == 0 && maxHeight == 0) {
            newOpts.inPreferredConfig = null
            bitmap = BitmapFactory.decodeByteArray(responseBytes, 0, responseBytes.size, newOpts)
        } else {
            // The bounds-only pass fills outWidth/outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            newOpts.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(responseBytes, 0, responseBytes.size, newOpts)
            val actualWidth = newOpts.outWidth
            val actualHeight = newOpts.outHeight

            // Called twice with the axes swapped, so each side is fitted against the other. Limits
            // 1000x1000 on a 3000x2000 source give desiredWidth 1000 and desiredHeight 1000/1.5 =
            // 666.
            val desiredWidth = resolveScaledDimension(maxWidth, maxHeight, actualWidth, actualHeight, null)
            val desiredHeight = resolveScaledDimension(maxHeight, maxWidth, actualHeight, actualWidth, null)

            newOpts.inJustDecodeBounds = false
            // Largest power of two that does not exceed the downscale ratio
            val ratio = Math.min(actualWidth.toDouble() / desiredWidth, actualHeight.toDouble() / desiredHeight)
            var sampleSize = 1.0f
            while (true) {
                val next = 2.0f * sampleSize
                if (!(next <= ratio)) break
                sampleSize = next
            }
            newOpts.inSampleSize = sampleSize.toInt()
            val tempBitmap = BitmapFactory.decodeByteArray(responseBytes, 0, responseBytes.size, newOpts)
            // Sampling only divides by powers of two, so 3000x2000 at sampleSize 2 decodes to
            // 1500x1000. That result is then scaled to exactly 1000x666, and the intermediate
            // bitmap is recycled to free its pixels at once.
            bitmap = if (tempBitmap != null && (tempBitmap.width > desiredWidth || tempBitmap.height > desiredHeight)) {
                val scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true)
                tempBitmap.recycle()
                scaledBitmap
            } else {
                tempBitmap
            }
        }

        return if (bitmap == null) {
            val anError = ANError(response)
            DecodeResult(anError)
        } else {
            DecodeResult(bitmap)
        }
    }

    /**
     * Reads the error response body to its end as UTF-8 and discards the text, then returns the
     * same error object. Read failures are printed and do not change the result.
     */
    fun drainErrorBody(error: ANError, forwardingTarget: ForwardingTarget, responseCode: Int): ANError {
        try {
            val response = error.response
            if (response != null && response.body() != null && response.body()!!.source() != null) {
                Okio.buffer(response.body()!!.source()).readUtf8()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return error
    }

    /**
     * Uses 2.2046226218 pounds per kilogram and rounds to four decimals: 70 kg becomes 154.3236.
     */
    @JvmStatic
    fun kgToLbs(kg: Double): Double = round4(kg * 2.2046226218)

    /**
     * Maps achievement ids 1 to 14, as returned by getAchievementIndex, to their unlocked icons.
     * Any other id falls back to the icon for id 7.
     */
    @JvmStatic
    fun getAchievementDrawableEnabled(itemAch: Int): Int = when (itemAch) {
        1 -> R.drawable.ic_ach_7day_fullbody_enable
        2 -> R.drawable.ic_ach_14day_fullbody_enable
        3 -> R.drawable.ic_ach_finish_fullbody_enable
        4 -> R.drawable.ic_ach_7day_abs_enable
        5 -> R.drawable.ic_ach_14day_abs_enable
        6 -> R.drawable.ic_ach_finish_abs_enable
        7 -> R.drawable.ic_ach_7day_butt_enable
        8 -> R.drawable.ic_ach_14day_butt_enable
        9 -> R.drawable.ic_ach_finish_butt_enable
        10 -> R.drawable.ic_ach_finish_10m_cardio_enable
        11 -> R.drawable.ic_ach_finish_30m_cadio_enable
        12 -> R.drawable.ic_ach_finish_15m_hiit_enable
        13 -> R.drawable.ic_ach_finish_thor_enable
        14 -> R.drawable.ic_ach_finish_aron_enable
        else -> R.drawable.ic_ach_7day_butt_enable
    }

    /**
     * Opens the counting clip when isCount is set. Otherwise it opens one of 40 numbered clips
     * using poseId as a zero-based index, so poseId 0 opens v_1. An id of 40 or more falls back to
     * index 0. A negative id is not remapped, and the list lookup throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun openVoiceFile(context: Context, isCount: Boolean, poseId: Int): AssetFileDescriptor? {
        if (isCount) return context.resources.openRawResourceFd(R.raw.count)
        val list = ArrayList<Int>()
        list.add(R.raw.v_1); list.add(R.raw.v_2); list.add(R.raw.v_3); list.add(R.raw.v_4); list.add(R.raw.v_5)
        list.add(R.raw.v_6); list.add(R.raw.v_7); list.add(R.raw.v_8); list.add(R.raw.v_9); list.add(R.raw.v_10)
        list.add(R.raw.v_11); list.add(R.raw.v_12); list.add(R.raw.v_13); list.add(R.raw.v_14); list.add(R.raw.v_15)
        list.add(R.raw.v_16); list.add(R.raw.v_17); list.add(R.raw.v_18); list.add(R.raw.v_19); list.add(R.raw.v_20)
        list.add(R.raw.v_21); list.add(R.raw.v_22); list.add(R.raw.v_23); list.add(R.raw.v_24); list.add(R.raw.v_25)
        list.add(R.raw.v_26); list.add(R.raw.v_27); list.add(R.raw.v_28); list.add(R.raw.v_29); list.add(R.raw.v_30)
        list.add(R.raw.v_31); list.add(R.raw.v_32); list.add(R.raw.v_33); list.add(R.raw.v_34); list.add(R.raw.v_35)
        list.add(R.raw.v_36); list.add(R.raw.v_37); list.add(R.raw.v_38); list.add(R.raw.v_39); list.add(R.raw.v_40)
        val safeId = if (poseId >= list.size) 0 else poseId
        return context.resources.openRawResourceFd(list[safeId])
    }

    /**
     * Only five clips are listed, so poseId must be in 0..4. Any other value makes the list lookup
     * throw IndexOutOfBoundsException.
     */
    @JvmStatic
    fun openVoiceClip(context: Context, poseId: Int): AssetFileDescriptor? {
        val audioIds = ArrayList<Int>()
        audioIds.add(R.raw.v_1); audioIds.add(R.raw.v_2); audioIds.add(R.raw.v_3); audioIds.add(R.raw.v_4); audioIds.add(R.raw.v_5)
        return context.resources.openRawResourceFd(audioIds[poseId])
    }

    /**
     * Inverse of workStateToInt. The two tables must stay mirror images so that
     * toWorkState(workStateToInt(s)) == s for all six states. An unknown code throws
     * IllegalArgumentException.
     */
    fun toWorkState(i: Int): WorkInfo.State = when (i) {
        0 -> WorkInfo.State.ENQUEUED
        1 -> WorkInfo.State.RUNNING
        2 -> WorkInfo.State.SUCCEEDED
        3 -> WorkInfo.State.FAILED
        4 -> WorkInfo.State.BLOCKED
        5 -> WorkInfo.State.CANCELLED
        else -> throw IllegalArgumentException("Could not convert $i to State")
    }

    /**
     * Integer code for each WorkInfo.State, numbered 0 to 5 in the same order that toWorkState
     * reads them.
     */
    fun workStateToInt(state: WorkInfo.State): Int = when (state) {
        WorkInfo.State.ENQUEUED -> 0
        WorkInfo.State.RUNNING -> 1
        WorkInfo.State.SUCCEEDED -> 2
        WorkInfo.State.FAILED -> 3
        WorkInfo.State.BLOCKED -> 4
        WorkInfo.State.CANCELLED -> 5
        else -> throw IllegalArgumentException("Could not convert $state to int")
    }

    /**
     * Returns 16 entries for the achievement screen. The two entries built with true come first in
     * their sections, followed by the items in that section. The last constructor argument is the
     * achievement id shared with getAchievementIndex and the drawable lookups.
     */
    @JvmStatic
    fun buildAchievements(context: Context): List<UserAchievement> {
        val items = ArrayList<UserAchievement>()
        val achievement1 = UserAchievement(true, context.getString(R.string.ach_30day_tranning))
        val achievement2 = UserAchievement(true, context.getString(R.string.ach_advance_trainning))
        val achDayFullbody7 = UserAchievement(false, context.getString(R.string.ach_day_fullbody, 7.toString()), TypeAch.TRAINNING30DAY, StringDecoder.decode(-263616798767449L), 1)
        val achDayFullbody14 = UserAchievement(false, context.getString(R.string.ach_day_fullbody, 14.toString()), TypeAch.TRAINNING30DAY, StringDecoder.decode(-263483654781273L), 2)
        val achFinishFullbody = UserAchievement(false, context.getString(R.string.ach_finish_fullbody), TypeAch.TRAINNING30DAY, StringDecoder.decode(-263333330925913L), 3)
        val achDayAbs7 = UserAchievement(false, context.getString(R.string.ach_day_abs, 7.toString()), TypeAch.TRAINNING30DAY, StringDecoder.decode(-263200186939737L), 4)
        val achDayAbs14 = UserAchievement(false, context.getString(R.string.ach_day_abs, 14.toString()), TypeAch.TRAINNING30DAY, StringDecoder.decode(-263049863084377L), 5)
        val achFinishAbs = UserAchievement(false, context.getString(R.string.ach_finish_abs), TypeAch.TRAINNING30DAY, StringDecoder.decode(-262916719098201L), 6)
        val achDayButt7 = UserAchievement(false, context.getString(R.string.ach_day_butt, 7.toString()), TypeAch.TRAINNING30DAY, StringDecoder.decode(-247373232453977L), 7)
        val achDayButt14 = UserAchievement(false, context.getString(R.string.ach_day_butt, 14.toString()), TypeAch.TRAINNING30DAY, StringDecoder.decode(-247240088467801L), 8)
        val achFinishButt = UserAchievement(false, context.getString(R.string.ach_finish_butt), TypeAch.TRAINNING30DAY, StringDecoder.decode(-247089764612441L), 9)
        val achMinCardio10 = UserAchievement(false, context.getString(R.string.ach_min_cardio, 10.toString()), TypeAch.ADVANCE, StringDecoder.decode(-246956620626265L), 10)
        val achMinCardio30 = UserAchievement(false, context.getString(R.string.ach_min_cardio, 30.toString()), TypeAch.ADVANCE, StringDecoder.decode(-246806296770905L), 11)
        val achMinHiit15 = UserAchievement(false, context.getString(R.string.ach_min_hiit, 15.toString()), TypeAch.ADVANCE, StringDecoder.decode(-246673152784729L), 12)
        val achThorArm = UserAchievement(false, context.getString(R.string.ach_thor_arm), TypeAch.ADVANCE, StringDecoder.decode(-246522828929369L), 13)
        val achIronLeg = UserAchievement(false, context.getString(R.string.ach_iron_leg), TypeAch.ADVANCE, StringDecoder.decode(-246389684943193L), 14)
        // Insertion order differs from id order. The first section is grouped by milestone (all
        // 7-day items, then 14-day, then finish), not by program, so ids appear as
        // 1,4,7,2,5,8,3,6,9.
        items.add(achievement1)
        items.add(achDayFullbody7); items.add(achDayAbs7); items.add(achDayButt7)
        items.add(achDayFullbody14); items.add(achDayAbs14); items.add(achDayButt14)
        items.add(achFinishFullbody); items.add(achFinishAbs); items.add(achFinishButt)
        items.add(achievement2)
        items.add(achMinCardio10); items.add(achMinCardio30); items.add(achMinHiit15)
        items.add(achThorArm); items.add(achIronLeg)
        return items
    }

    /**
     * Returns the continuation wrapped by its context's interceptor, so a resume goes through that
     * dispatcher instead of running on the caller's thread.
     */
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> =
        continuation.intercepted()

    /**
     * Throws IllegalArgumentException with the given message when the condition is false.
     * Otherwise it does nothing.
     */
    fun checkArgument(expression: Boolean, errorMessage: String) {
        if (!expression) throw IllegalArgumentException(errorMessage)
    }

    /**
     * Returns a fixed subdirectory of the app's internal files directory and creates it on first
     * use. The mkdirs result is not checked, so the path is returned even if creation failed.
     */
    @JvmStatic
    fun getCacheDirectory(context: Context): String {
        val cacheDir = File(context.filesDir.path, StringDecoder.decode(-226516871264601L))
        if (!cacheDir.exists()) cacheDir.mkdirs()
        return cacheDir.absolutePath
    }

    /**
     * Posting with zero delay always queues the runnable, even when called on the main thread, so
     * it runs after the current message finishes and never inline.
     */
    fun postToMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
    }

    /**
     * Converts with kgToLbs and then rounds again to one decimal: 70 kg gives 154.3236, then
     * 154.3.
     */
    fun kgToLbsRounded(kg: Double): Double = round1(kgToLbs(kg))

    /**
     * Builds an ObjectAnimator that moves the PointF property of target along path. The null
     * converter means the path's points are set directly.
     */
    fun <T> createPathAnimator(target: T, property: Property<T, PointF>, path: Path): ObjectAnimator =
        ObjectAnimator.ofObject(target, property, null, path)

    @Throws(IOException::class)
    fun <T> parseList(bufferedSource: JsonReader, header: LottieComposition, converter: ValueConverter<T>): List<Keyframe<T>> {
        return ValueParser.parseValues(bufferedSource, header, 1.0f, converter, false)
    }

    @Throws(IOException::class)
    fun parseFloat(bufferedSource: JsonReader, header: LottieComposition, isDp: Boolean): AnimatableFloatValue {
        // With isDp the parsed values are multiplied by Lottie's screen density scale, so dp sizes
        // become pixels. Otherwise the values are kept as they are.
        val multiplier = if (isDp) Utils.dpScale() else 1.0f
        return AnimatableFloatValue(ValueParser.parseValues(bufferedSource, header, multiplier, FloatConverters.plain, false))
    }

    /**
     * Formats with grouping separators and at most one fraction digit, using the default locale's
     * symbols. In an English locale, 1234.56 becomes "1,234.6" and 5.0 becomes "5".
     */
    @JvmStatic
    fun formatDecimal1(value: Double): String {
        val numberFormat = DecimalFormat("#,##0.#")
        numberFormat.decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
        return numberFormat.format(value)
    }

    /**
     * Parses a scale track into an AnimatableScaleValue. Values are not density-scaled.
     */
    @Throws(IOException::class)
    fun parseScale(bufferedSource: JsonReader, header: LottieComposition): AnimatableScaleValue = AnimatableScaleValue(parseList(bufferedSource, header, ScaleXYConverters.plain))

    /**
     * Inverse of kgToLbs with the same factor and four-decimal rounding: 154.3236 lbs becomes
     * about 70.0 kg.
     */
    @JvmStatic
    fun lbsToKg(lbs: Double): Double = round4(lbs / 2.2046226218)

    /**
     * Same as formatDecimal1 but keeps up to three fraction digits.
     */
    @JvmStatic
    fun formatDecimal3(value: Double): String {
        val numberFormat = DecimalFormat("#,##0.###")
        numberFormat.decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
        return numberFormat.format(value)
    }

    /**
     * Clamps the value to 15..349.9 when isImperial is 0 and to 33..765.9 for any other flag, then
     * rounds to one decimal and formats it with the default locale's separator. With flag 0, 400
     * gives "349.9" and 10 gives "15.0".
     */
    @JvmStatic
    fun formatMeasurement(isImperial: Int, rawValue: Double): String {
        var clamped: Double
        if (isImperial == 0) {
            clamped = if (rawValue > 349.9) 349.9 else rawValue
            if (clamped < 15.0) clamped = 15.0
        } else {
            clamped = if (rawValue > 765.9) 765.9 else rawValue
            if (clamped < 33.0) clamped = 33.0
        }
        return String.format(Locale.getDefault(), "%.1f", round1(clamped))
    }

    /**
     * Splits a length in inches into whole feet and whole inches, with any fraction truncated:
     * 70.5 gives 5 feet and 10 inches, shown as 5'10".
     */
    @JvmStatic
    fun formatFeetInches(inches: Double): String {
        val feet = inches.toInt() / 12
        val remainingInches = (inches - feet * 12).toInt()
        return "$feet'$remainingInches\""
    }

    /**
     * Same truncating split as formatFeetInches, returned as numbers instead of text: 70.5 gives
     * (5, 10).
     */
    @JvmStatic
    fun toFeetInchesPair(inches: Double): Pair<Int, Int> {
        val feet = inches.toInt() / 12
        val remainingInches = (inches - feet * 12).toInt()
        return Pair(feet, remainingInches)
    }

    /**
     * Dividing by 0.393700787 inches per centimetre is the same as multiplying by 2.54, so 10
     * inches becomes 25.4 cm. The result is rounded to four decimals.
     */
    @JvmStatic
    fun inchesToCm(inches: Double): Double = round4(inches / 0.393700787)

    @JvmStatic
    fun cmToInches(cm: Double): Double = round4(cm * 0.393700787)

    /**
     * Math.round rounds halves toward positive infinity, so 2.46 becomes 2.5 while -2.25 becomes
     * -2.2.
     */
    @JvmStatic
    fun round1(value: Double): Double = Math.round(value * 10.0) / 10.0

    /**
     * Four-decimal counterpart of round1, with the same handling of halves.
     */
    fun round4(value: Double): Double = Math.round(value * 10000.0) / 10000.0

    /**
     * Looks for a downloaded image named after the server path plus a fixed suffix. It first looks
     * in a folder for the device language, and uses a second fixed folder when that one is
     * missing. If no file is found, it returns a fixed fallback string, so callers must check the
     * result before treating it as a file.
     */
    @JvmStatic
    fun getLocalImagePath(imagePathServer: String): String {
        IntentUtils.dateFormat
        // Language code only (for example "fr"), so regional variants of a language share one
        // folder.
        val language = Locale.getDefault().language
        var parentDir: File? = File(getAppFilesDir())
        if (!parentDir!!.exists()) parentDir.mkdirs()
        var fileImg: File? = File(parentDir, StringDecoder.decode(-228599930403161L))
        if (!fileImg!!.exists()) fileImg.mkdirs()
        parentDir = File(fileImg.absolutePath)
        if (!parentDir.exists()) parentDir.mkdirs()
        fileImg = File(parentDir, language)
        val fileImgEn = File(parentDir, StringDecoder.decode(-228574160599385L))
        // When the language folder does not exist, the lookup moves to the second folder. The path
        // is still returned if that folder is missing too, and the exists check below then skips
        // the file test.
        val dirImg = if (!fileImg.exists()) {
            if (fileImgEn.exists()) fileImgEn.mkdirs()
            fileImgEn.path
        } else {
            fileImg.absolutePath
        }
        val finalDirImg = File(dirImg)
        if (finalDirImg.exists()) {
            val fileImgTmpPath = File(finalDirImg.absolutePath, StringUtils.newStringBuilder(imagePathServer).append(StringDecoder.decode(-228505441122649L)).toString())
            if (fileImgTmpPath.exists()) return fileImgTmpPath.absolutePath
        }
        return StringDecoder.decode(-228479671318873L)
    }

    /**
     * Null-preserving conversion to epoch milliseconds. toDate reverses it, so both null and
     * non-null values round-trip.
     */
    fun dateToMillis(value: Date?): Long? = value?.time

    fun toDate(value: Long?): Date? = value?.let { Date(it) }

    /**
     * Code 0 maps to EXPONENTIAL and 1 to LINEAR. Any other code throws IllegalArgumentException.
     */
    fun toBackoffPolicy(i: Int): BackoffPolicy = when (i) {
        0 -> BackoffPolicy.EXPONENTIAL
        1 -> BackoffPolicy.LINEAR
        else -> throw IllegalArgumentException("Could not convert $i to BackoffPolicy")
    }

    /**
     * Codes 0 to 4 map directly. Code 5, TEMPORARILY_UNMETERED, exists only on Android 11 (API 30)
     * and newer, so on older devices it is rejected like any unknown code.
     */
    fun toNetworkType(i: Int): NetworkType = when (i) {
        0 -> NetworkType.NOT_REQUIRED
        1 -> NetworkType.CONNECTED
        2 -> NetworkType.UNMETERED
        3 -> NetworkType.NOT_ROAMING
        4 -> NetworkType.METERED
        5 -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) NetworkType.TEMPORARILY_UNMETERED
            else throw IllegalArgumentException("Could not convert $i to NetworkType")
        }
        else -> throw IllegalArgumentException("Could not convert $i to NetworkType")
    }

    /**
     * Code 0 keeps the request as non-expedited work, and code 1 drops it. Any other code throws
     * IllegalArgumentException.
     */
    fun toOutOfQuotaPolicy(i: Int): OutOfQuotaPolicy = when (i) {
        0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
        1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
        else -> throw IllegalArgumentException("Could not convert $i to OutOfQuotaPolicy")
    }

    /**
     * Builds the failure value that Kotlin's Result stores internally for the given exception. The
     * suppressions let this file call that internal standard-library function.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun failureResult(exception: Throwable): Any = kotlin.createFailure(exception)

    /**
     * Looks for a file named after the server path plus a fixed suffix under a fixed subfolder of
     * the app files directory. There is no language folder here. It returns the file's absolute
     * path if found, or the fixed default string otherwise.
     */
    @JvmStatic
    fun getLocalFilePath(imagePathServer: String): String {
        var resultPath = StringDecoder.decode(-228441016613209L)
        var parentDir: File? = File(getAppFilesDir())
        if (!parentDir!!.exists()) parentDir.mkdirs()
        var me: File? = File(parentDir, StringDecoder.decode(-228677239814489L))
        if (!me!!.exists()) me.mkdirs()
        parentDir = File(me.absolutePath)
        if (parentDir.exists()) {
            me = File(parentDir.absolutePath, StringUtils.newStringBuilder(imagePathServer).append(StringDecoder.decode(-228466786416985L)).toString())
            if (me.exists()) resultPath = me.absolutePath
        }
        return resultPath
    }

    fun isMediaStoreUri(uri: Uri?): Boolean = uri != null && "content" == uri.scheme && "media" == uri.authority

    /**
     * Sends a broadcast with a fixed action carrying the file's URI. Any exception, including one
     * from a null path, is printed and not rethrown.
     */
    @JvmStatic
    fun broadcastMediaScan(context: Context, filePath: String?) {
        try {
            val intent = Intent(StringDecoder.decode(-228445311580505L), Uri.fromFile(File(filePath)))
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun parseDecimal(value: String): Double {
        val decimalFormat = DecimalFormat("#.0")
        decimalFormat.decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
        try {
            return decimalFormat.parse(value).toDouble()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return value.toDouble()
    }

    /**
     * Makes a typed number match the locale's decimal separator when the number lacks it. In a ','
     * locale, "72.5" becomes "72,5". Text that already contains the locale separator is returned
     * unchanged, even if it also contains the other mark.
     */
    @JvmStatic
    fun normalizeDecimalSeparator(raw: String): String {
        var value = raw
        val formatSymbols = DecimalFormatSymbols(Locale.getDefault())
        val separator = formatSymbols.decimalSeparator.toString()
        if (!value.contains(separator)) {
            if ("." == separator && value.contains(",")) {
                value = value.replace(",", separator)
            } else if ("," == separator && value.contains(".")) {
                value = value.replace(".", separator)
            }
        }
        return value
    }

    /**
     * Parses an integer track, such as opacity, into an AnimatableIntegerValue with no density
     * scaling.
     */
    @Throws(IOException::class)
    fun parseInteger(bufferedSource: JsonReader, header: LottieComposition): AnimatableIntegerValue = AnimatableIntegerValue(parseList(bufferedSource, header, IntConverters.plain))

    /**
     * Root folder for downloaded content, created on demand under the application's internal files
     * directory. It reads the application singleton, so it needs no Context but can only run after
     * that instance exists.
     */
    @JvmStatic
    fun getAppFilesDir(): String {
        val filesDir = File(MainApplication.instance.filesDir.path, StringDecoder.decode(-227281375443289L))
        if (!filesDir.exists()) filesDir.mkdirs()
        return filesDir.absolutePath
    }

    /**
     * The two-argument form treats the values as dp, so they are scaled by screen density.
     */
    @Throws(IOException::class)
    fun parseFloat(bufferedSource: JsonReader, header: LottieComposition): AnimatableFloatValue = parseFloat(bufferedSource, header, true)

    /**
     * Standard sRGB encoding: linear below 0.0031308, otherwise 1.055 * u^(1/2.4) - 0.055. The
     * exponent literal is 1/2.4 in float precision.
     */
    fun linearToSrgb(u: Float): Float =
        if (u <= 0.0031308f) u * 12.92f
        else (u.toDouble().pow(0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()

    /**
     * Inverse of linearToSrgb: linear below 0.04045, otherwise ((v + 0.055)/1.055)^2.4.
     */
    fun srgbToLinear(v: Float): Float =
        if (v <= 0.04045f) v / 12.92f
        else ((v + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()

    /**
     * Gives the boxed Java class even for primitives, so Int::class maps to java.lang.Integer
     * instead of int.
     */
    fun <T : Any> KClass<T>.toBoxedClass(): Class<T> = this.javaObjectType

    /**
     * Parses a JSON array into a list. Null JSON makes Gson return null, which yields an empty
     * list, and malformed JSON is printed and also yields an empty list. A successful parse
     * returns Arrays.asList, a fixed-size list backed by the array, so adding or removing elements
     * throws.
     */
    @JvmStatic
    fun <T> fromJsonArray(json: String?, clazz: Class<Array<T>>): List<T> {
        return try {
            val data = Gson().fromJson(json, clazz) ?: return Collections.emptyList()
            Arrays.asList(*data)
        } catch (ex: JsonSyntaxException) {
            ex.printStackTrace()
            Collections.emptyList()
        }
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, because a 0 width or height makes createBitmap throw.
     */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvasBitmap = Canvas(bitmap)
        // Paints the background first, or solid white when there is none, so transparent areas do
        // not come out transparent.
        view.background?.draw(canvasBitmap) ?: canvasBitmap.drawColor(Color.WHITE)
        view.draw(canvasBitmap)
        return bitmap
    }

    /**
     * BigDecimal with HALF_UP rounds halves away from zero, so -2.5 becomes -3. Math.round would
     * give -2. The double's exact binary value is used, so 2.4999999 stays 2.
     */
    @JvmStatic
    fun roundToInt(value: Double): Int = BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toInt()

    /**
     * Reads a fixed-name file from internal storage and joins its lines, appending a fixed
     * separator after each one. A missing file returns one fixed string, and an IOException
     * returns the initial default instead of throwing.
     */
    @JvmStatic
    fun readCachedFile(context: Context): String {
        var iRtn = StringDecoder.decode(-227977160145241L)
        return try {
            val file = File(context.filesDir, StringDecoder.decode(-227981455112537L))
            if (file.exists()) {
                val inputStream: InputStream? = context.openFileInput(StringDecoder.decode(-227908440668505L))
                if (inputStream != null) {
                    val inputStreamReader = InputStreamReader(inputStream)
                    val bufferedReader = BufferedReader(inputStreamReader)
                    StringDecoder.decode(-227848311126361L)
                    var receiveString: String?
                    val stringBuilder = StringBuilder()
                    // readLine drops the original line terminators, which is why the separator is
                    // appended after every line, including the last.
                    while ((bufferedReader.readLine().also { receiveString = it }) != null) {
                        stringBuilder.append(receiveString)
                        stringBuilder.append(StringDecoder.decode(-227852606093657L))
                    }
                    inputStream.close()
                    iRtn = stringBuilder.toString()
                }
            } else {
                iRtn = StringDecoder.decode(-227921325570393L)
            }
            iRtn
        } catch (e: IOException) {
            e.printStackTrace()
            iRtn
        }
    }

    /**
     * Remainder that takes the sign of y, so floorMod(-7, 3) is 2, while -7 % 3 is -1. A y of 0
     * throws ArithmeticException.
     */
    fun floorMod(x: Int, y: Int): Int {
        val r = x % y
        return if (r < 0) r + y else r
    }

    /**
     * Removes at most one leading "--" or else one "-": "--name" and "-name" both give "name",
     * while "---x" gives "-x". Null stays null.
     */
    fun stripDashes(str: String?): String? {
        if (str == null) return null
        if (str.startsWith("--")) return str.substring(2, str.length)
        return if (str.startsWith("-")) str.substring(1, str.length) else str
    }

    /**
     * Base64-decodes both inputs and decrypts with AES in ECB mode with PKCS5 padding. The key
     * must decode to 16, 24 or 32 bytes. If cipher setup fails, the error is printed and the
     * following !! throws NullPointerException. Wrong padding or block size surfaces as the
     * declared exceptions.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    @JvmStatic
    fun decryptAes(encryptedB64: String, keyB64: String): ByteArray {
        val bytes = Base64.decode(encryptedB64.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        val keyBytes = Base64.decode(keyB64, Base64.DEFAULT)
        val key = SecretKeySpec(keyBytes, "AES")
        var cipher: Cipher? = null
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cipher!!.doFinal(bytes)
    }

    /**
     * Maps a program name and progress to an achievement id. Each of the first three groups of
     * three names gives base, base+1 or base+2 for 7, 14 or 30 days, where base is 1, 4 or 7. With
     * finishButt set, any other day count in such a group gives the group's finish id. For
     * example, a first-group name with daySuccess 14 gives 2, and with 20 days plus finishButt it
     * gives 3. Five further names map to 10 to 14 regardless of progress, and anything else gives
     * 0.
     */
    @JvmStatic
    fun getAchievementIndex(programAch: String?, daySuccess: Int, finishButt: Boolean): Int {
        when {
            TextUtils.equals(StringDecoder.decode(-248442679310681L), programAch) ||
            TextUtils.equals(StringDecoder.decode(-248292355455321L), programAch) ||
            TextUtils.equals(StringDecoder.decode(-248159211469145L), programAch) -> {
                // Day counts other than 7, 14 and 30, with finishButt false, do not return here
                // and fall through to the later checks.
                when (daySuccess) {
                    7 -> return 1
                    14 -> return 2
                    30 -> return 3
                }
                if (finishButt) return 3
            }
        }
        when {
            TextUtils.equals(StringDecoder.decode(-248008887613785L), programAch) ||
            TextUtils.equals(StringDecoder.decode(-247875743627609L), programAch) ||
            TextUtils.equals(StringDecoder.decode(-247725419772249L), programAch) -> {
                when (daySuccess) {
                    7 -> return 4
                    14 -> return 5
                    30 -> return 6
                }
                if (finishButt) return 6
            }
        }
        when {
            TextUtils.equals(StringDecoder.decode(-247592275786073L), programAch) ||
            TextUtils.equals(StringDecoder.decode(-247441951930713L), programAch) ||
            TextUtils.equals(StringDecoder.decode(-249507831200089L), programAch) -> {
                when (daySuccess) {
                    7 -> return 7
                    14 -> return 8
                    30 -> return 9
                }
                if (finishButt) return 9
            }
        }
        return when {
            TextUtils.equals(StringDecoder.decode(-249357507344729L), programAch) -> 10
            TextUtils.equals(StringDecoder.decode(-249224363358553L), programAch) -> 11
            TextUtils.equals(StringDecoder.decode(-249074039503193L), programAch) -> 12
            TextUtils.equals(StringDecoder.decode(-248940895517017L), programAch) -> 13
            TextUtils.equals(StringDecoder.decode(-248790571661657L), programAch) -> 14
            else -> 0
        }
    }

    /**
     * Streams the response body into fileRoot/outputFile in 2 KiB chunks, creating the directory
     * if needed and overwriting any existing file. IOExceptions from reading or writing propagate.
     * Both streams are closed in finally, and failures while closing are only printed.
     */
    @Throws(IOException::class)
    fun saveResponseToFile(stream: Response, fileRoot: String, outputFile: String) {
        val bytes = ByteArray(2048)
        var os: FileOutputStream? = null
        var `is`: InputStream? = null
        try {
            `is` = stream.body()!!.byteStream()
            val dirRoot = File(fileRoot)
            if (!dirRoot.exists()) dirRoot.mkdirs()
            val fileImgPath = File(dirRoot, outputFile)
            os = FileOutputStream(fileImgPath)
            var read: Int
            while ((`is`.read(bytes).also { read = it }) != -1) {
                os.write(bytes, 0, read)
            }
            os.flush()
        } finally {
            if (`is` != null) try { `is`.close() } catch (e: IOException) { e.printStackTrace() }
            if (os != null) try { os.close() } catch (e: IOException) { e.printStackTrace() }
        }
    }

    /**
     * Rethrows e in the calling coroutine, but only after a trip through Dispatchers.Default.
     * Returning COROUTINE_SUSPENDED tells the runtime the result comes later, and the dispatched
     * task then resumes the intercepted continuation with the exception.
     */
    suspend fun awaitException(e: Exception) {
        suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
            Dispatchers.Default.dispatch(continuation.context, Runnable {
                continuation.intercepted().resumeWithException(e)
            })
            COROUTINE_SUSPENDED
        }
    }

    /**
     * Like awaitSingle, but the callback resumes with the whole Retrofit Response, including its
     * status code and headers.
     */
    suspend fun <T : Any> Call<T>.awaitSingleOrNull(): retrofit2.Response<T> = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(SingleCancellationHandler(this))
        this.enqueue(SingleResponseCallback(continuation))
    }

    @Throws(IOException::class)
    fun parsePoint(bufferedSource: JsonReader, header: LottieComposition): AnimatablePointValue {
        // Point tracks are density-scaled. The final true flag is passed to ValueParser, unlike
        // the other parsers here, which pass false.
        val list = ValueParser.parseValues(bufferedSource, header, Utils.dpScale(), PointFConverters.plain, true)
        return AnimatablePointValue(list)
    }

    /**
     * Reads triggers written as an int count followed by, for each item, a UTF string URI and a
     * boolean flag. Null input or a count of 0 or less gives an empty set. A truncated or corrupt
     * stream is printed, and the entries read before the failure are kept.
     */
    fun deserializeUris(bytes: ByteArray?): ContentUriTriggers {
        val listRtn = ContentUriTriggers()
        if (bytes == null) return listRtn
        val bais = ByteArrayInputStream(bytes)
        var ois: ObjectInputStream? = null
        try {
            ois = ObjectInputStream(bais)
            var iItemSize = ois.readInt()
            while (iItemSize > 0) {
                val uri = Uri.parse(ois.readUTF())
                val iCheckSaved = ois.readBoolean()
                listRtn.add(uri, iCheckSaved)
                iItemSize--
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bais.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return listRtn
    }

    /**
     * Blends two ARGB colours at the given progress. Each channel is unpacked to 0..1, and RGB is
     * decoded from sRGB to linear so the blend happens in linear light. Alpha stays linear. The
     * result is re-encoded and repacked. Equal colours are returned immediately without
     * conversion.
     */
    fun interpolateColor(progress: Float, startColor: Int, endColor: Int): Int {
        if (startColor == endColor) return startColor
        val startA = (startColor shr 24 and 0xFF) / 255.0f
        var startR = (startColor shr 16 and 0xFF) / 255.0f
        var startG = (startColor shr 8 and 0xFF) / 255.0f
        var startB = (startColor and 0xFF) / 255.0f
        val endA = (endColor shr 24 and 0xFF) / 255.0f
        var endR = (endColor shr 16 and 0xFF) / 255.0f
        var endG = (endColor shr 8 and 0xFF) / 255.0f
        var endB = (endColor and 0xFF) / 255.0f

        startR = srgbToLinear(startR)
        startG = srgbToLinear(startG)
        startB = srgbToLinear(startB)
        endR = srgbToLinear(endR)
        endG = srgbToLinear(endG)
        endB = srgbToLinear(endB)

        val a = StringUtils.lerp(endA, startA, progress, startA)
        var r = StringUtils.lerp(endR, startR, progress, startR)
        var g = StringUtils.lerp(endG, startG, progress, startG)
        var b = StringUtils.lerp(endB, startB, progress, startB)

        r = linearToSrgb(r)
        g = linearToSrgb(g)
        b = linearToSrgb(b)

        // Each channel is rounded back to 0..255 and shifted into place, so alpha 1.0 and red 1.0
        // with green and blue 0 give 0xFFFF0000.
        return (Math.round(a * 255.0f) shl 24) or
                (Math.round(r * 255.0f) shl 16) or
                (Math.round(g * 255.0f) shl 8) or
                Math.round(b * 255.0f)
    }

    /**
     * Lists up to maxImages values of one column from a MediaStore image query filtered by a fixed
     * selection, with this app's package name as the argument, in a fixed sort order. use closes
     * the cursor even on error. A null cursor makes the !! throw, and a maxImages of 0 or less
     * gives an empty list.
     */
    fun queryGalleryImages(context: Context, maxImages: Int): List<String> {
        val fileList = ArrayList<String>()
        val neededColumns = arrayOf(
            StringDecoder.decode(-226903418321241L),
            StringDecoder.decode(-226877648517465L),
            StringDecoder.decode(-226804634073433L)
        )
        val orderBy = StringDecoder.decode(-226748799498585L)
        val whereClause = StringDecoder.decode(-226680080021849L)
        val bucketName = arrayOf(context.packageName)
        context.applicationContext.contentResolver.query(
            MediaStore.Images.Media.getContentUri(StringDecoder.decode(-226589885708633L)),
            neededColumns, whereClause, bucketName, orderBy
        )!!.use { cursor ->
            val colIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(-226542641068377L))
            while (cursor.moveToNext() && fileList.size < maxImages) {
                fileList.add(cursor.getString(colIndex))
            }
        }
        return fileList
    }

    /**
     * Hands the request statistics to a PoolRunnable on the shared pool's executor, so the
     * listener is notified asynchronously and this call returns at once.
     */
    fun executeOnPool(
        listener: NetworkStatsListener?,
        elapsedMillis: Long,
        sentBytes: Long,
        receivedBytes: Long,
        cached: Boolean,
    ) {
        val pool = PoolHolder.instance().pool
        pool.executor.execute(PoolRunnable(listener, elapsedMillis, sentBytes, receivedBytes, cached))
    }

    /**
     * True for sizes up to 512 by 384, inclusive. A dimension of Int.MIN_VALUE gives false, as
     * does anything larger: 512x384 is true and 513x100 is false.
     */
    fun isThumbnailSize(width: Int, height: Int): Boolean =
        width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384

    /**
     * Initial HashMap capacity that holds expectedSize entries under the default 0.75 load factor
     * without resizing: 12 gives 12/0.75 + 1 = 17, and sizes below 3 just add 1. From 2^30 upward
     * the result is capped at Int.MAX_VALUE, and negative values are returned unchanged.
     */
    fun mapCapacity(expectedSize: Int): Int {
        if (expectedSize < 0) return expectedSize
        return when {
            expectedSize < 3 -> expectedSize + 1
            expectedSize < 1073741824 -> (expectedSize / 0.75f + 1.0f).toInt()
            else -> Int.MAX_VALUE
        }
    }

    /**
     * Mutable, process-wide slot for a Retrofit converter factory. It starts null.
     */
    var executorHolder: retrofit2.Converter.Factory? = null

    /**
     * Cached isTagEnabled handle. Once set, isTraceEnabled always uses reflection.
     */
    var traceTagEnabledMethod: Method? = null

    /**
     * Value of Trace.TRACE_TAG_APP read by reflection. It is only meaningful after
     * traceTagEnabledMethod has been set.
     */
    var traceTagApp: Long = 0L
}
