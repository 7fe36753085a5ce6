package unnamed

import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeatureCollection
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 1, GraphicsLabelPresenter.scheduleRefresh's load (launched on the IO dispatcher): the
 * boundary control points' waiting times (lbcpwt) from the realtime client its colorCache holds
 * (TypedHolder3 kind 25) replace the overlay's graphics and get their resident and visitor
 * symbols. A failed fetch leaves the overlay empty; a feature that fails to convert is dropped.
 */
class LabelRefreshBlock(
    @JvmField val target: Any,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val presenter = target as GraphicsLabelPresenter
        val client = presenter.colorCache.owner as TypedHolder3
        val result = withContext(client.primary as CoroutineDispatcher) {
            safeApiCall { (client.secondary as RealtimeFacilityApi).fetchLbcpwtFeatures() }
        }
        val collection = (result as? ApiSuccess<GeoJsonFeatureCollection>)?.value
        val features = collection?.features.orEmpty().mapNotNull { runCatching { FeatureConversions.toMap(it) }.getOrNull() }
        withContext(Dispatchers.Main) {
            presenter.labelOverlay.showFeatures(features)
            presenter.applyLabelSymbols()
        }
    }
}
