/*
 * Holds one request's coordinates, token and parameters. sendRequest runs the request on
 * Dispatchers.IO and returns the route, while sendMessage starts the other block on
 * IoDispatchers.scope() without waiting for it.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkCall(
    val context: Context,
    val latitude: Double,
    val longitude: Double,
    val token: String,
    val radius: Double,
    val range: Double,
    val message: String,
    val retryCount: Int,
) {

    @JvmField
    var currentCall: RouteResultCallback? = null

    suspend fun sendRequest(): PedestrianRoute? {
        return try {
            withContext(Dispatchers.IO, PedestrianRouteContinuation(this@NetworkCall, null, 0))
        } catch (e: Exception) {
            // On any exception, the current call's listener is told the segment finished, and null
            // is returned.
            currentCall?.let { it.listener.onSegmentFinished() }
            null
        }
    }

    fun sendMessage() {
        IoDispatchers.scope().launch(block = PedestrianRouteContinuation(this@NetworkCall, null, 1))
    }
}
