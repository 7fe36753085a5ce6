/*
 * Holds a tap handler, its receiver scope and a pointer change, and runs the handler at the
 * change's position.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class RetryDelayCoroutine(
    private val handler: suspend TapPressScope.(Offset) -> Unit,
    private val activity: TapPressScope,
    private val channel: PointerInputChange
) {

    suspend fun run() {
        handler.invoke(activity, channel.position)
    }
}
