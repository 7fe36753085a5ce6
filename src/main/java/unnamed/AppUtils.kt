/*
 * Shared helpers held in one object: hit testing and range lookup on a text layout, Unicode
 * character checks, coroutine delay and suspension, tagged Android logging, a resource lookup and
 * an HTTP cache storability check. The positional helpers use one Long packing, with the x float's
 * bits in the upper 32 bits and y's in the lower 32, as packPoint writes and lineAtPosition reads.
 * offsetAtPosition builds on lineAtPosition, and rangeBetween builds on rangeInBounds. These
 * return -1 or RangeValue.zero when the holder has no layout state or coordinates. The only
 * mutable state is the two volatile fields.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.os.UserManager
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.Composable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

object AppUtils {
    @JvmField
    val clientTelemetry: FeatureInfo =
        FeatureInfo("CLIENT_TELEMETRY", 1L)

    /**
     * Holds clientTelemetry as its only entry, so iterating it visits that one feature.
     */
    @JvmField
    val telemetryTypes: Array<FeatureInfo> = arrayOf(
        clientTelemetry
    )

    // Provides the content color and the current text style merged with the given one to the content.
    @Composable
    fun ProvideClientTelemetry(text: Long, style: TextStyleSpec, content: BinaryFunction) {
        val tl =
            StyleLocals.localStyle.current
                .mergeWith(style)
        // Both provided values reach content in one call, so it sees the color and the merged
        // style together.
        TextTranslator.provide(
            arrayOf(
                ContentColorLocals.localColor.provideValue(
                    Color2(text)
                ), StyleLocals.localStyle.provideValue(tl)
            ), content
        )
    }

    fun logError(tag: String, message: String, e: Exception) {
        // Every tag gets the same prefix, so per-tag log levels must be set on the prefixed name.
        val fullTag = "TRuntime.$tag"
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, e)
        }
    }

    fun logDebug(tag: String, message: String, arg: Any?) {
        val fullTag = "TRuntime.$tag"
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            // The message is formatted only when the level is enabled, so a disabled tag costs no
            // formatting.
            Log.d(fullTag, String.format(message, arg))
        }
    }

    fun getDelayScheduler(context: CoroutineContext): DelayScheduler {
        // If the context holds no element under this key, or the element is not a DelayScheduler,
        // the shared fallback is used instead.
        val element = context[MultiPolicy.KIND_5]
        return if (element is DelayScheduler) element else FallbackDelay.instance
    }

    suspend fun delay(timeMillis: Long) {
        // Zero or negative delays return at once without suspending.
        if (timeMillis <= 0L) return
        suspendCancellableCoroutine<Unit> { cont ->
            if (timeMillis < Long.MAX_VALUE) {
                getDelayScheduler(cont.context).scheduleResume(timeMillis, cont)
            }
        }
    }

    /**
     * Looks up value in sourceValues and returns the entry at the same index in targetValues. Only
     * the first min(sizes) indices are searched, so extra entries in the longer array are ignored.
     * A null value matches a null source entry. A null result is ambiguous: the value was either
     * not found or mapped to null.
     */
    fun mapValue(value: String?, sourceValues: Array<String?>, targetValues: Array<String?>): String? {
        val min = minOf(sourceValues.size, targetValues.size)
        for (index in 0 until min) {
            if (value == sourceValues[index]) {
                return targetValues[index]
            }
        }
        return null
    }

    fun isPunctuation(codePoint: Int): Boolean {
        val categoryType = Character.getType(codePoint)
        // Returns true only for these seven general-category codes from Character.getType.
        if (categoryType != 23 && categoryType != 20 && categoryType != 22 && categoryType != 30 && categoryType != 29 && categoryType != 24 && categoryType != 21) {
            return false
        }
        return true
    }

    fun isDirectionBoundary(layout: TextLayout, i: Int): Boolean {
        val lineIndex = layout.paragraphs.lineForOffset(i)
        // At a line's start or end there is no neighbour on the same line to compare with, so the
        // character's direction is compared with the paragraph's.
        if (i == layout.lineStart(lineIndex) || i == layout.paragraphs.lineEnd(lineIndex, false)) {
            return layout.paragraphDirectionAt(i) != layout.directionAt(i)
        }
        return layout.directionAt(i) != layout.directionAt(i - 1)
    }

    // Returns the line under the packed position, or -1 when the position lies outside the text by more than the slop.
    fun lineAtPosition(paragraphs: ParagraphSet, position: Long, touchConfig: TouchConfig?): Int {
        // With no touch config the slop is 0, so the point must lie strictly within the line's
        // vertical span and the paragraph width.
        val slop = if (touchConfig != null) touchConfig.slop() else 0.0f
        val yBits = (position and 0xffffffffL).toInt()
        val line = paragraphs.lineForVertical(java.lang.Float.intBitsToFloat(yBits))
        // Example: with slop 2 and a line spanning y 10 to 30, y = 8.5 still hits the line, while
        // x = -3 fails the horizontal test and yields -1.
        if (!(java.lang.Float.intBitsToFloat(yBits) < paragraphs.lineTop(line) - slop) &&
            !(java.lang.Float.intBitsToFloat(yBits) > paragraphs.lineBottom(line) + slop)
        ) {
            val xBits = (position shr 32).toInt()
            if (!(java.lang.Float.intBitsToFloat(xBits) < -slop) &&
                !(java.lang.Float.intBitsToFloat(xBits) > paragraphs.width + slop)
            ) {
                return line
            }
        }
        return -1
    }

    fun offsetAtPosition(holder: TextLayoutHolder, position: Long, touchConfig: TouchConfig?): Int {
        val state = holder.layoutState()
        if (state != null) {
            val paragraphs = state.layout.paragraphs
            val coordinates = holder.coordinates()
            if (coordinates != null) {
                // Converts the incoming position into the layout's local space before the line
                // test.
                val local = coordinates.toLocal(position)
                val line = lineAtPosition(paragraphs, local, touchConfig)
                if (line != -1) {
                    val top = paragraphs.lineTop(line)
                    // y is replaced by the line's vertical midpoint, so a touch within the slop
                    // above or below a line still maps to an offset on that line.
                    return paragraphs.offsetForPosition(
                        PointValue.copyWithY(1, local, (paragraphs.lineBottom(line) + top) / 2.0f)
                    )
                }
            }
        }
        return -1
    }

    fun rangeInBounds(holder: TextLayoutHolder, bounds: BoundsRect, granularity: Int): Long {
        val mode = RangeModes.defaultMode
        val state = holder.layoutState()
        val paragraphs = if (state != null) state.layout.paragraphs else null
        val coordinates = holder.coordinates()
        if (paragraphs != null && coordinates != null) {
            // toLocal(0L) is the local position of the origin (0,0); translating by it moves
            // bounds into the layout's local space.
            return paragraphs.rangeInRect(bounds.translate(coordinates.toLocal(0L)), granularity, mode)
        }
        return RangeValue.zero
    }

    fun rangeBetween(holder: TextLayoutHolder, start: BoundsRect, end: BoundsRect, granularity: Int): Long {
        val startRange = rangeInBounds(holder, start, granularity)
        if (RangeValue.isCollapsed(startRange)) {
            return RangeValue.zero
        }
        val endRange = rangeInBounds(holder, end, granularity)
        if (RangeValue.isCollapsed(endRange)) {
            return RangeValue.zero
        }
        // Joins the start of the first range with the end of the second. For example, ranges (5,9)
        // and (20,27) give (5,27). A collapsed range at either end gives zero.
        return RangeFactory.of((startRange shr 32).toInt(), (endRange and 0xffffffffL).toInt())
    }

    /**
     * 0xA0 is the no-break space, which Character.isWhitespace does not report.
     */
    fun isWhitespaceOrNbsp(codePoint: Int): Boolean =
        Character.isWhitespace(codePoint) || codePoint == 0xA0

    fun isLineBreakWhitespace(codePoint: Int): Boolean {
        if (!isWhitespaceOrNbsp(codePoint)) {
            return false
        }
        val charType = Character.getType(codePoint)
        val isParagraphSeparator = charType == Character.PARAGRAPH_SEPARATOR.toInt()
        val isLineSeparator = charType == Character.LINE_SEPARATOR.toInt()
        // Excludes paragraph separators, line separators and line feed, so only whitespace that
        // isn't one of these returns true.
        return !isParagraphSeparator && !isLineSeparator && codePoint != 0xA
    }

    fun createRequestConfig(
        model: String?,
        updateTypes: String?,
        marketingTags: String?,
        customParams: String?
    ): RequestConfig {
        // Only updateTypes is parsed; the other three strings are passed through unchanged.
        return RequestConfig(model, ValueParser.parse(updateTypes), marketingTags, customParams)
    }

    // Suspends until the calling coroutine is cancelled.
    suspend fun suspendUntilResumed(): Nothing {
        suspendCancellableCoroutine<Nothing> { }
    }

    fun packPoint(f: PointF): Long {
        // The inverse of the unpacking in lineAtPosition: masking y stops its sign bit from
        // spreading into the x half.
        return (java.lang.Float.floatToRawIntBits(f.x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(f.y).toLong() and 0xFFFFFFFFL)
    }

    @Volatile
    @JvmField
    var userManager: UserManager? = null

    @Volatile
    @JvmField
    var userUnlocked: Boolean = false

    fun isUserUnlocked2(context: Context): Boolean {
        // Reads the unlock state from the system service on every call.
        return context.getSystemService(UserManager::class.java).isUserUnlocked
    }

    fun getGoogleAppId(context: Context, appId: String?): String? {
        Checks.checkNotNull(context)

        val resources = context.resources
        // When appId is null or empty, the package name comes from ResourcePackages.resolve.
        val resourceId = resources.getIdentifier(
            "google_app_id",
            "string",
            if (TextUtils.isEmpty(appId)) ResourcePackages.resolve(context) else appId
        )
        // getIdentifier returns 0 when no such string resource exists.
        if (resourceId == 0) {
            return null
        }
        return try {
            resources.getString(resourceId)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    fun isStorable(response: CachedResponse, request: CachedRequest): Boolean {
        val responseCode = response.code
        // 200, 203, 204, 410, 414 and 501 skip the header check below. 300, 301, 308, 404 and 405
        // also skip it. 302 and 307 need caching headers, and any other code is never storable.
        if (responseCode != 200 && responseCode != 410 && responseCode != 414 && responseCode != 501 && responseCode != 203 && responseCode != 204) {
            var needsHeaders = true
            if (responseCode != 307) {
                if (responseCode == 308 || responseCode == 404 || responseCode == 405) {
                    // Allowed responses
                    needsHeaders = false
                } else when (responseCode) {
                    300, 301 -> {
                        // Allowed responses
                        needsHeaders = false
                    }
                    302 -> {
                        // Allowed only with explicit caching headers
                    }
                    else -> return false
                }
            }
            // A 302 or 307 response is rejected unless it has an Expires header, a max-age, or a
            // public or private directive.
            if (needsHeaders && CachedResponse.header(response, "Expires") == null && response.cacheControl().maxAgeSeconds == -1 && !response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
                return false
            }
        }
        if (response.cacheControl().noStore) {
            return false
        }
        var requestPolicy = request.cachedPolicy
        // The request's cache policy is parsed once and kept on the request, so later calls reuse
        // it.
        if (requestPolicy == null) {
            val defaultPolicy = CachePolicy.sharedInstance
            requestPolicy = CachePolicyParser.parse(request.headers)
            request.cachedPolicy = requestPolicy
        }
        return !requestPolicy.noStore
    }
}
