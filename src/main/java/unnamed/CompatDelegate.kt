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

    companion object {
        /**
         * All these helpers return Nothing, so callers can use them where a value is expected.
         * Messages are the extra text followed by the values in argument order.
         */

        fun throwIllegalArgumentWithDetail(v0: Any?, v1: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            sb.append(v1)
            throw IllegalArgumentException(sb.toString())
        }

        fun throwIllegalArgumentWithCode(v: Int, extra: String): Nothing {
            throw IllegalArgumentException(extra+v)
        }

        fun throwIndexOutOfBounds(v: Int, extra: StringBuilder): Nothing {
            extra.append(v)
            throw IndexOutOfBoundsException(extra.toString())
        }

        fun throwIllegalStateWithCause(v0: Any?, v1: Any?, v2: Any?, cause: Throwable): Nothing {
            val prefix = ""
            throw IllegalStateException(prefix+v0+v1+v2, cause)
        }

        fun throwAssertionErrorWithDetail(v0: Any?, v1: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            sb.append(v1)
            throw AssertionError(sb.toString())
        }

        fun throwIllegalStateWithValue(v0: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            throw IllegalStateException(sb.toString().toString())
        }

        fun throwUnsupported(message: String): Nothing {
            throw UnsupportedOperationException(message)
        }

        fun throwIllegalArgumentWithParts(extra: String, v0: Any?, v1: Any?, v2: Any?): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            sb.append(v1)
            sb.append(v2)
            throw IllegalArgumentException(sb.toString().toString())
        }

        fun throwIllegalStateWithParts(extra: String, v0: Any?, v1: Any?, v2: Any?, v3: Any?): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            sb.append(v1)
            sb.append(v2)
            sb.append(v3)
            throw IllegalStateException(sb.toString().toString())
        }

        fun throwRuntimeWithCause(extra: String, cause: Throwable): Nothing {
            throw RuntimeException(extra, cause)
        }

        fun throwIllegalArgumentFromBuilder(sb: StringBuilder, v0: Any?, v1: Any?): Nothing {
            sb.append(v0)
            sb.append(v1)
            throw IllegalArgumentException(sb.toString().toString())
        }

        fun throwIllegalState(): Nothing {
            throw IllegalStateException()
        }

        fun throwIllegalArgumentWithMessage(v0: Any?, v1: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            sb.append(v1)
            throw IllegalArgumentException(sb.toString())
        }

        fun throwFileNotFound(v0: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            throw FileNotFoundException(sb.toString())
        }

        fun throwIllegalStateWithParts3(extra: String, v0: Any?, v1: Any?, v2: Any?): Nothing {
            throw IllegalStateException(extra+v0+v1+v2)
        }

        fun throwIllegalStateFromBuilder(sb: StringBuilder, v0: Any?, v1: Any?): Nothing {
            sb.append(v0)
            sb.append(v1)
            throw IllegalStateException(sb.toString())
        }

        fun throwIllegalStateWithCode(v: Int, extra: String): Nothing {
            throw IllegalStateException(extra+v)
        }

        fun throwIllegalStateWithDetail(v0: Any?, v1: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            sb.append(v1)
            throw IllegalStateException(sb.toString())
        }

        fun throwIllegalStateWithMessage(v0: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            throw IllegalStateException(sb.toString())
        }

        fun throwIllegalStateWithValues(v0: Any?, v1: Any?, extra: String): Nothing {
            val sb = StringBuilder(extra)
            sb.append(v0)
            sb.append(v1)
            throw IllegalStateException(sb.toString())
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only left, bottom and right of the returned insets are used; the top margin keeps its
        // current value.
        val systemBarInsets = insets.getInsets(647)
        // Throws ClassCastException unless the view's parent gives it margin layout params.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = systemBarInsets.left
        layoutParams.bottomMargin = systemBarInsets.bottom
        layoutParams.rightMargin = systemBarInsets.right
        // Reassigning layoutParams makes the view request a new layout so the margins take effect.
        view.layoutParams = layoutParams
        // Returning CONSUMED stops these insets from reaching child views, so children must not
        // pad for them again.
        return WindowInsetsCompat.CONSUMED
    }

    override fun updatePreferenceValue(
        preference: Preference,
        value: Serializable
    ) {
        val valueString = value.toString()
        if (preference is ListPreference) {
            // findIndexOfValue gives -1 for a value not among the entry values; the summary is
            // then cleared, not left stale.
            val index = preference.findIndexOfValue(valueString)
            preference.setSummary(if (index >= 0) preference.entries[index] else null)
        } else {
            // Non-list preferences show the raw value's toString().
            preference.setSummary(valueString)
        }
    }

    override fun onMessage(
        op: String
    ) {
        // The tag is set before logging so the entry carries it.
        CrashLogHolder.logger.tag("OkHttp")
        Assertions.log(op)
    }

}
