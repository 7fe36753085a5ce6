package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The measure tool's coroutine context element: a failure in one of its jobs is logged under the
 * controller's tag (SettingsController_LOG) instead of ending the app.
 */
class TracingDrawingDelegate(private val controller: SettingsController) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(controller.logTag as String, exception.message ?: "", exception)
    }
}
