package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Answers every call on a stand-in proxy (a plugin configuration builder that isn't registered):
 * calls are ignored; a call whose result type the proxy has returns the proxy (setter chains go
 * on), any other returns its type's default.
 */
class ProxyInvocationHandler(val kind: Byte) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val type = method.returnType
        return when {
            type.isInstance(proxy) -> proxy
            type == java.lang.Boolean.TYPE -> false
            type == Integer.TYPE -> 0
            type == java.lang.Long.TYPE -> 0L
            type == java.lang.Float.TYPE -> 0f
            type == java.lang.Double.TYPE -> 0.0
            type == java.lang.Short.TYPE -> 0.toShort()
            type == java.lang.Byte.TYPE -> 0.toByte()
            type == Character.TYPE -> 0.toChar()
            else -> null
        }
    }
}
