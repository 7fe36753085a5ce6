package unnamed

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.jni.CoreElement
import com.google.firebase.sessions.FirebaseSessionsRegistrar

/**
 * The rest of the merged MultiCallbackHandler: its roles that wait on missing types (the Firebase
 * sessions component factory, the OkHttp log sink ServiceHolder builds as kind 8, the Play tasks
 * logging listeners, and the throw helpers of ParseRuntimeException and ku0), and its converter role
 * over JsonNullElementConverter (a public class can't implement the SDK's internal CoreElementConverter). They move into
 * MultiCallbackHandler.kt when those types compile.
 */
class MultiCallbackHandler(val kind: Byte) : mz3, rc2, o04, g04 {

    fun convertValueToPublic(element: CoreElement): Any? = JsonNullElementConverter.a(element)

    // Kind 0 uses FirebaseSessionsRegistrar.b; every other kind uses a.
    override fun O(of1: of): Any? = when (kind.toInt()) {
        0 -> FirebaseSessionsRegistrar.b(of1)
        else -> FirebaseSessionsRegistrar.a(of1)
    }

    // Skips messages that contain the replacement character.
    override fun c(text: String) {
        if (!zj5.D(text, "\uFFFD", false)) {
            ju5.a.u("OkHttp")
            InfoLogger.info()
        }
    }

    override fun onFailure(e: Exception) {
        when (kind.toInt()) {
            10 -> {
                e.toString()
                Errors.log()
            }

            12 -> {
                e.toString()
                Errors.log()
            }

            14 -> {
                e.toString()
                Errors.log()
            }

            else -> {
                e.toString()
                Errors.log()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind.toInt()) {
            9 -> Errors.log()
            11 -> Errors.log()
            13 -> Errors.log()
            else -> Errors.log()
        }
    }

    companion object {
        /**
         * Writes into the caller's builder before throwing. A builder holding "cannot map 3" with
         * value "Int" gives "cannot map 3 to Int".
         */
        @JvmStatic
        fun throwInvalidTo(sb: StringBuilder, value: Any?) {
            sb.append(" to ")
            sb.append(value)
            throw ParseRuntimeException(sb.toString())
        }

        @JvmStatic
        fun throwKu0WithMessage(value: Any?, message: String) {
            val s = message + value
            throw ku0(s)
        }

        @JvmStatic
        fun throwKu0(value: Any?, message: String) {
            throw ku0(message + value)
        }
    }
}
