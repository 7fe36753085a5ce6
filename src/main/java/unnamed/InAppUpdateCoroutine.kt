/*
 * Runs two coroutine bodies. One starts a delayer task asynchronously and waits for its integer
 * result. The other asks a shared update service for update info and routes the resulting task's
 * callbacks into a producer scope. The update component is created lazily under a class-level
 * lock, so later calls reuse the same instance. With no service connection, the task fails at once
 * with error code -9 instead of posting a request.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.selects.select

class InAppUpdateCoroutine2(private val activityDelayer: ActivityDelayer) {

    suspend fun showErrorVariant(scope: CoroutineScope): Int {
        val deferred = scope.async(block = DelayerTask(activityDelayer, null, 6) as suspend CoroutineScope.() -> Int)
        // A select with a single onAwait clause simply waits for the deferred and passes its value
        // through.
        val result = select<Int> {
            deferred.onAwait { it }
        }
        ny2.e(scope.coroutineContext)
        return result
    }

    suspend fun inAppUpdateVariant(scope: ProducerScope<*>) {
        val context = activityDelayer.context
        // The update component is created once and shared
        val component = synchronized(UpdateComponentHolder::class.java) {
            var current = UpdateComponentHolder.component
            if (current == null) {
                current = UpdateComponent(ContextModule(context.applicationContext ?: context))
                UpdateComponentHolder.component = current
            }
            current
        }
        // Both casts assume the provider is a LazyProvider that yields an UpdateManagerImpl;
        // anything else throws ClassCastException.
        val manager = (component.managerProvider as LazyProvider).get() as UpdateManagerImpl
        val service = manager.service
        val packageName = manager.context.packageName
        val connection = service.connection
        val logger = UpdateService.logger
        val task: UpdateTask
        if (connection == null) {
            // The log line depends on the loggable level, but the task is failed either way.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", arrayOf<Any>(-9)))
            }
            task = UpdateTask()
            task.fail(UpdateApiException(-9))
        } else {
            logger.info("requestUpdateInfo(%s)", packageName)
            val source = TaskSource()
            val request = ServiceRequestRunnable(service, source, packageName, source)
            // The request runnable is wrapped with the connection and posted to its handler, while
            // the caller takes the task from the source immediately.
            connection.handler().post(ServiceRequestRunnable(connection, source, source, request))
            task = source.task
        }
        // Success callbacks run on TaskExecutor.instance, while the failure listener is registered
        // without an executor.
        task.addSuccessListener(TaskExecutor.instance, ListenerAdapter(ScopeCallback(scope, 26), 21))
        task.addFailureListener(ListenerAdapter(scope, 22))
        // Suspends until the producer scope is closed or cancelled, then invokes the close
        // callback.
        scope.awaitClose(CloseCallback(21) as () -> Unit)
    }
}
