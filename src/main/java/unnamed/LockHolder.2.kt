/*
 * Gathers many small roles on one class. The kind byte changes behavior only in copyOfRange and
 * toString; every other method acts the same for any kind. The log methods forward to
 * android.util.Log, and the cookie methods store nothing and return an empty list. needsQuoting
 * decides whether a plain string must be quoted so that it is not read back as structure, a
 * reserved word or a number. Of the two suspend functions, hasNewerUpdate compares a stored
 * timestamp with the server's, and getServiceLookup builds the map-service lookup once and then
 * reuses it through MapServiceLayerLookup.sharedInstance. The companion turns paths into results,
 * with fromFile routed through fetchUrl, and decides when a type is wrapped as non-nullable.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import gis.android.map.R
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The rest of the merged LockHolder: its library roles (cookie jar, Room open-helper factory, log
 * sink, preference summary, hex decoder, quoting rules, the update and map-service lookups ...),
 * which wait on their missing interfaces. The bottom-sheet role GihMapActivity builds is in
 * LockHolder.kt.
 */
class LockHolder(val kind: Byte) : LogInterface, Provider2, Logger3, StackTraceFilter, ByteRangeCopier, CookieStore,
    HelperFactory, SummarySource, ResultLookup, TypeSource, StringDecoder, QuotingPolicy, HexDecoder, Describable {
    /**
     * Kind 4 uses Arrays.copyOfRange, which pads with zeros when start + count runs past the
     * source; every other kind uses System.arraycopy, which throws IndexOutOfBoundsException
     * instead. For example, start 2 and count 3 on an 8-byte source gives bytes 2, 3 and 4 on both
     * paths.
     */
    override fun copyOfRange(start: Int, count: Int, source: ByteArray?): ByteArray? {
        val index = start
        val length = count
        val buffer = source
        return when (kind.toInt()) {
            4 -> Arrays.copyOfRange(buffer, index, index + length)
            else -> {
                val output = ByteArray(length)
                System.arraycopy(buffer, index, output, 0, length)
                return output
            }
        }
    }

    /**
     * Paired with loadForRequest, which always returns an empty list, so no cookie is ever kept or
     * sent.
     */
    override fun saveFromResponse(zipContext: ZipContext, items: List<Any?>?) {
    }

    /**
     * Copies the builder's five settings into a DatabaseConfiguration. The casts need non-null
     * context, name and callback of exactly these types.
     */
    override fun create(builder: FlowableBuilder): BufferHolder? {
        return DatabaseConfiguration(
            builder.context as Context,
            builder.name as String,
            builder.callback as AlertDialogBuilder,
            builder.useNoBackupDirectory,
            builder.allowDataLossOnRecovery
        )
    }

    /**
     * d, e, i and w each pass tag and message straight to the matching android.util.Log level.
     */
    override fun d(tag: String?, message: String?) {
        Log.d(tag, message)
    }

    override fun e(tag: String?, message: String?) {
        Log.e(tag, message)
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset preference and a cleared one
     * both show the not_set string. The cast requires an EditTextPreference.
     */
    override fun provideSummary(preference: Preference?): CharSequence? {
        val current = preference as EditTextPreference
        return if (TextUtils.isEmpty(current.text)) {
            val context = current.context
            context.getString(R.string.not_set)
        } else {
            current.text
        }
    }

    /**
     * Returns the same empty result for every name, null included.
     */
    override fun lookup(name: String?): LookupResult {
        return EmptyLookupResult.INSTANCE
    }

    /**
     * Every call creates a new single-thread executor, so the caller owns it and its thread.
     */
    override fun get(): Any {
        return ThreadHolder(Executors.newSingleThreadExecutor(), 1)
    }

    override fun getType(): KotlinType? {
        throw IllegalStateException("This method should not be called")
    }

    /**
     * A stored timestamp of 0 counts as "no local data" and returns true without a network call.
     * Otherwise, local 1000 and remote 1500.0 give true, and a response without "timestamp" counts
     * as 0, which gives false for any positive local value.
     */
    suspend fun hasNewerUpdate(context: Context): Boolean {
        val localTimestamp = withContext(Dispatchers.IO) { UpdateTimestamps.readLocal(context) }
        if (localTimestamp == 0L) {
            return true
        }
        val url = CoreUtils.concat(ServerConfig.baseUrl, "/last_update/android")
        val remote = withContext(Dispatchers.IO) { RemoteJson.fetchMap(url) }
        val timestamp = remote?.get("timestamp") as Double?
        return (timestamp?.toLong() ?: 0L) > localTimestamp
    }

    override fun i(tag: String?, message: String?) {
        Log.i(tag, message)
    }

    // Keeps the first and the last 512 frames of a long trace
    override fun trimStackTrace(input: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Traces of up to 1024 frames come back as the same array. A 2000-frame trace keeps frames
        // 0–511 and 1488–1999, which drops the 976 frames in between.
        if (input.size <= 1024) {
            return input
        }
        val output = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(input, 0, output, 0, 512)
        System.arraycopy(input, input.size - 512, output, 512, 512)
        return output
    }

    /**
     * Malformed UTF-8 sequences are replaced rather than rejected, which is standard String
     * decoding.
     */
    override fun bytesToString(message: ByteArray): String {
        return String(message, StandardCharsets.UTF_8)
    }

    /**
     * The checks run cheapest first: null never needs quotes, and an empty string always does.
     */
    override fun needsQuoting(raw: String?): Boolean {
        if (raw == null) {
            return false
        }
        val length = raw.length
        if (length == 0) {
            return true
        }
        // Trimming everything at or below ' ' catches leading or trailing spaces, tabs and control
        // characters.
        if (raw.trim { it <= ' ' } != raw) {
            return true
        }
        val firstChar = raw[0]
        if (QuoteRules.isIndicator(firstChar) || QuoteRules.isControl(firstChar)) {
            return true
        }

        // Starts at index 1 because the first character has already passed the indicator and
        // control checks above.
        for (i in 1 until length) {
            val character = raw[i]
            if (character == '}' || character == ']' || character == ',' || character == ':') {
                return true
            }
            if (QuoteRules.isControl(character)) {
                return true
            }
        }

        if (QuoteRules.isReserved(raw)) {
            return true
        }

        // Values that would be read back as numbers
        var character = raw[0]
        // Scans for digits, an optional '.', more digits and an optional exponent. "42", "3.14",
        // "1." and "1e5" return true. "1e" and "1e+" return false because no exponent digit
        // follows, and "1.5x" stops at 'x' and returns false. A lone "-" passes the first loop, so
        // it returns true.
        if (character in '0'..'9' || character == '-') {
            var i = 1
            while (i < length) {
                character = raw[i]
                if (character < '0' || character > '9') {
                    break
                }
                i++
            }
            if (i == length) {
                return true
            }
            if (character == '.') {
                i++
            }
            while (i < length) {
                character = raw[i]
                if (character < '0' || character > '9') {
                    break
                }
                i++
            }
            if (i == length) {
                return true
            }
            // With no sign, i moves to the character right after the 'e'; with a sign, it skips
            // both the 'e' and the sign.
            if (character == 'E' || character == 'e') {
                val next = i + 1
                if (next == length) {
                    return false
                }
                val sign = raw[next]
                if (sign != '+' && sign != '-') {
                    i = next
                } else {
                    i += 2
                }
            }
            if (i == length) {
                return false
            }
            while (i < length) {
                val digit = raw[i]
                if (digit < '0' || digit > '9') {
                    break
                }
                i++
            }
            return i == length
        }

        return false
    }

    override fun loadForRequest(zipContext: ZipContext): List<Any> {
        return EmptyList.INSTANCE
    }

    /**
     * Each pair of characters becomes one byte, high nibble first, and both letter cases are
     * accepted. For example, "0aFF" gives the bytes 10 and -1.
     */
    @Throws(HexException::class)
    override fun decodeHex(data: String): ByteArray {
        val chars = data.toCharArray()
        val length = chars.size

        // Odd lengths are rejected up front, so every chars[i] read in the loop below stays in
        // range.
        if (length and 1 != 0) {
            throw HexException("Odd number of characters.")
        }

        val out = ByteArray(length shr 1)

        var i = 0
        var outIndex = 0
        while (i < length) {
            val high = Character.digit(chars[i], 16)
            if (high == -1) {
                // For the high digit, i is still that digit's index; for the low digit, i has just
                // been advanced, so both errors report the index of the bad character.
                throw HexException(TextUtils2.concat(i, "Illegal hexadecimal character at index "))
            }
            i++
            val low = Character.digit(chars[i], 16)
            if (low == -1) {
                throw HexException(TextUtils2.concat(i, "Illegal hexadecimal character at index "))
            }
            i++

            out[outIndex++] = (high shl 4 or low).toByte()
        }

        return out
    }

    override fun w(tag: String?, message: String?) {
        Log.w(tag, message)
    }

    /**
     * The first successful load is cached in MapServiceLayerLookup.sharedInstance and returned on
     * every later call. If the load fails, nothing is cached and the result is whatever the shared
     * field holds, which is null unless another call has set it.
     */
    suspend fun getServiceLookup(url: String): MapServiceLayerLookup? {
        val sharedInstance = MapServiceLayerLookup.sharedInstance

        if (sharedInstance != null) {
            return sharedInstance
        }

        val mapservice = MapServiceLayerLookup(url)
        if (mapservice.loadServiceInfo("?f=json")) {
            MapServiceLayerLookup.sharedInstance = mapservice
        }

        return MapServiceLayerLookup.sharedInstance
    }

    /**
     * Only kind 6 has a custom text; every other kind uses Object's default.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            6 -> "Empty"
            else -> super.toString()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var sharedInstance: LockHolder? = null

        @JvmField
        var cachedInstance: LockHolder? = null

        /**
         * The path is written into the buffer as UTF-8 and converted in one step; fromFile uses
         * the same route with the flag set to false.
         */
        @JvmStatic
        fun fetchUrl(path: String, numbers: Boolean): KotlinResult {
            val buffer = BufferSource()
            buffer.writeUtf8(path)
            return PathUtils.toPath(buffer, numbers)
        }

        @JvmStatic
        fun fromFile(file: File): KotlinResult {
            return fetchUrl(file.toString(), false)
        }

        /**
         * An existing Wrapped is returned unchanged. Other types are wrapped only when they are
         * declared by a TypeParameter or are Unwrapped. An uninitialized ClassTypeInfo always
         * qualifies. A type parameter with numbers set qualifies when it is nullable. Anything
         * else qualifies when it has no non-null supertype. The wrapped value is always the lower
         * bound made non-nullable.
         */
        @JvmStatic
        fun toWrappedValue(type: TypeInstance, numbers: Boolean): Wrapped? {

            if (type is Wrapped) {
                return type
            }

            type.typeConstructor()
            val shouldWrap = if ((type.typeConstructor().declaration() is TypeParameter || type is Unwrapped)) {
                val qualifiedName = type.typeConstructor().declaration()
                val unwrapped = true
                if (qualifiedName is ClassTypeInfo && !qualifiedName.initialized) {
                    unwrapped
                } else if (numbers && type.typeConstructor().declaration() is TypeParameter) {
                    TypeSubstitutor.isNullable(type)
                } else {
                    !MiscUtils3.hasNonNullSupertype(JobKey.instance.newState(), CommonUtils.getLowerBound(type), Unwrapped2.LOWER)
                }
            } else {
                false
            }

            return if (shouldWrap) {
                if (type is Pair2) {
                    // For a Pair2, the lower and upper bounds must share one type constructor;
                    // this assert runs only when JVM assertions are enabled.
                    assert(type.lower.typeConstructor() == type.upper.typeConstructor())
                }
                Wrapped(CommonUtils.getLowerBound(type).withNullability(false), numbers)
            } else {
                null
            }
        }
    }
}
