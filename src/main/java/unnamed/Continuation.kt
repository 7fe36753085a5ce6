/*
 * Carries a coroutine's context and takes the result it resumes with.
 */
package unnamed

interface Continuation<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Any?)
}
