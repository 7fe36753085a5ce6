package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body picked by kind. Kind 26: the location layer's visibility drives the map's
 * following of the device location (shown: recentre on each fix; hidden: stop following).
 */
class ActionCoroutine(private val target: Any?, private val arg: Any?, private val continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            26 -> {
                val layer = target as LocationLayerBase
                (layer.visibleFlow as kotlinx.coroutines.flow.StateFlow<Boolean>).collect { layer.setAutoPan(it) }
            }
        }
    }
}
