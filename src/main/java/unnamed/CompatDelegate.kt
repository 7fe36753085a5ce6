/*
 * Implements three unrelated callbacks and holds a set of throw helpers. As a window insets
 * listener, it copies the left, bottom and right insets into the view's margins and consumes the
 * insets. As a preference listener, it sets a preference's summary from a new value. As a message
 * callback, it forwards each message to Assertions.log. The companion helpers all return Nothing,
 * and each builds a message and throws one fixed exception type. The callbacks share no state.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.ListPreference
import androidx.preference.Preference

import java.io.FileNotFoundException
import java.io.Serializable

class CompatDelegate(
    val kind: Byte
): OnApplyWindowInsetsListener, PreferenceMenuListener, MessageCallback {

    /**
     * Because the return type is Nothing, callers can use these helpers in expression position,
     * for example after an elvis, and code after the call is unreachable. Each message starts with
     * extra, then adds the other parts in order; a null part becomes the text "null".
     */
    companion object {

        /**
         * Example: extra "bad ", first 3 and second "x" give the message "bad 3x".
         */
        fun throwIllegalArgumentWithDetail(first: Any?, second: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(first)
            sb.append(second)
            throw IllegalArgumentException(sb.toString())
        }

        fun throwIllegalArgumentWithCode(v: Int, extra: String): Nothing {
            throw IllegalArgumentException(extra+v)
        }

        /**
         * Appends v to the caller's own builder before throwing, so that builder is left changed.
         */
        fun throwIndexOutOfBounds(v: Int, extra: StringBuilder): Nothing {
            extra.append(v)
            throw IndexOutOfBoundsException(extra.toString())
        }

        /**
         * Starting the concatenation with "" turns every part into text, nulls included, and cause
         * is attached as the exception's cause.
         */
        fun throwIllegalStateWithCause(first: Any?, second: Any?, third: Any?, cause: Throwable): Nothing {
            throw IllegalStateException(""+first+second+third, cause)
        }

        fun throwAssertionErrorWithDetail(first: Any?, second: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(first)
            sb.append(second)
            throw AssertionError(sb.toString())
        }

        fun throwIllegalStateWithValue(value: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(value)
            throw IllegalStateException(sb.toString())
        }

        fun throwUnsupported(message: String): Nothing {
            throw UnsupportedOperationException(message)
        }

        fun throwIllegalArgumentWithParts(extra: String, first: Any?, second: Any?, third: Any?): Nothing {
            val sb = StringBuilder(extra)
            sb.append(first)
            sb.append(second)
            sb.append(third)
            throw IllegalArgumentException(sb.toString())
        }

        fun throwIllegalStateWithParts(extra: String, first: Any?, second: Any?, third: Any?, fourth: Any?): Nothing {
            val sb = StringBuilder(extra)
            sb.append(first)
            sb.append(second)
            sb.append(third)
            sb.append(fourth)
            throw IllegalStateException(sb.toString())
        }

        fun throwRuntimeWithCause(extra: String, cause: Throwable): Nothing {
            throw RuntimeException(extra, cause)
        }

        /**
         * Like throwIndexOutOfBounds, this writes into the caller's builder rather than a fresh
         * one.
         */
        fun throwIllegalArgumentFromBuilder(sb: StringBuilder, first: Any?, second: Any?): Nothing {
            sb.append(first)
            sb.append(second)
            throw IllegalArgumentException(sb.toString())
        }

        /**
         * Throws with no message and no cause.
         */
        fun throwIllegalState(): Nothing {
            throw IllegalStateException()
        }

        fun throwIllegalArgumentWithMessage(first: Any?, second: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(first)
            sb.append(second)
            throw IllegalArgumentException(sb.toString())
        }

        fun throwFileNotFound(value: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(value)
            throw FileNotFoundException(sb.toString())
        }

        fun throwIllegalStateWithParts3(extra: String, first: Any?, second: Any?, third: Any?): Nothing {
            throw IllegalStateException(extra+first+second+third)
        }

        fun throwIllegalStateFromBuilder(sb: StringBuilder, first: Any?, second: Any?): Nothing {
            sb.append(first)
            sb.append(second)
            throw IllegalStateException(sb.toString())
        }

        fun throwIllegalStateWithCode(v: Int, extra: String): Nothing {
            throw IllegalStateException(extra+v)
        }

        fun throwIllegalStateWithDetail(first: Any?, second: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(first)
            sb.append(second)
            throw IllegalStateException(sb.toString())
        }

        fun throwIllegalStateWithMessage(value: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(value)
            throw IllegalStateException(sb.toString())
        }

        fun throwIllegalStateWithValues(first: Any?, second: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(first)
            sb.append(second)
            throw IllegalStateException(sb.toString())
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Reads the insets for the type mask 647 and uses their left, bottom and right edges as
        // margins.
        val systemBarInsets = insets.getInsets(647)
        // The cast throws ClassCastException unless the parent gives this view MarginLayoutParams.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Only the left, bottom and right margins are set; the top margin keeps its earlier value.
        layoutParams.leftMargin = systemBarInsets.left
        layoutParams.bottomMargin = systemBarInsets.bottom
        layoutParams.rightMargin = systemBarInsets.right
        // Assigning layoutParams back makes the view request a new layout, which applies the
        // margins.
        view.layoutParams = layoutParams
        // Returning CONSUMED means the insets are not passed on to this view's children.
        return WindowInsetsCompat.CONSUMED
    }

    override fun updatePreferenceValue(
        preference: Preference,
        value: Serializable
    ) {
        val valueString = value.toString()
        if (preference is ListPreference) {
            // findIndexOfValue returns -1 when the text is not among the entry values, and the
            // summary is then cleared to null. Example: entry values ["a","b"] with value "b" give
            // index 1, so the summary is entries[1].
            val index = preference.findIndexOfValue(valueString)
            preference.setSummary(if (index >= 0) preference.entries[index] else null)
        } else {
            // A preference that is not a list shows the value's toString as its summary.
            preference.setSummary(valueString)
        }
    }

    override fun onMessage(
        op: String
    ) {
        // Sets a tag on the shared CrashLogHolder.logger, then passes op unchanged to
        // Assertions.log.
        CrashLogHolder.logger.tag("OkHttp")
        Assertions.log(op)
    }

}
