/*
 * Runs one of two calls picked by mode: mode 0 executes a request source, while any other mode
 * uploads a text file through MultiFacade; a wrong argument type throws ClassCastException.
 */
package unnamed

class RequestCoroutine(
    private val mode: Byte,
    private val source: Any,
    private val firstArg: Any,
    private val secondArg: Any
    ) {
    suspend fun run(): Any? {
        return if (mode == 0.toByte()) {
            (source as RequestSource).execute(firstArg as ValueResolver, secondArg as BinaryFunction)
        } else {
            MultiFacade((source as ConditionChecker).store).uploadTextFile(firstArg as String, secondArg as String)
        }
    }
}
