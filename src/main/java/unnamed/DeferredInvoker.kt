/*
 * Wraps a suspending action so it can be called like a function.
 */
package unnamed

class DeferredInvoker(private val action: suspend () -> Any?) {
    suspend operator fun invoke(): Any? {
        return action()
    }
}
