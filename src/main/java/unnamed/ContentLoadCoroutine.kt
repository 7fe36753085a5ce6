/*
 * Wraps a repository load and its options in a ContinuationWorker, runs it in the given coroutine
 * context and returns that call's result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ContentLoadCoroutine(
    val scope: CoroutineContext,
    val repository: ContentSource,
    val forceReload: Boolean,
    val showProgress: Boolean,
    val callback: OneArgFunction
) {
    suspend operator fun invoke(): Any? {
        val sx = ContinuationWorker(repository, forceReload, showProgress, callback, null)
        return runWithContext(scope, sx)
    }
}
