package unnamed

import com.sytenix.mapping.layers.FeatureLayer
import kotlinx.coroutines.CoroutineScope

/**
 * The rest of MapIdentifyTask: the layer load-status collection, which waits on LayerLoadCallback,
 * LayerHolder, LayerRegistry and this StateCollector form (missing; nothing calls it yet).
 */
class MapIdentifyTask {

    suspend fun collectLoadStatus(
        scope: CoroutineScope,
        layer: FeatureLayer,
        callback: LayerLoadCallback,
        holder: LayerHolder,
        registry: LayerRegistry,
    ): Nothing {
        // Returns Nothing: collecting load status never returns normally.
        layer.loadStatus.collect(StateCollector(scope, callback, holder, registry))
    }
}
