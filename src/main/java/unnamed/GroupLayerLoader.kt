/*
 * Builds one group of feature layers, with one layer per sublayer id listed under layerGroupKey,
 * and adds it to outputLayers. The holder's layer field keeps the group between calls, so only the
 * first successful load appends to the list.
 */
package unnamed

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.GroupLayer
import com.sytenix.mapping.layers.Layer

internal class GroupLayerLoader(val mapViewModel: MapViewHolder, val layerGroupKey: String, private val outputLayers: MutableList<Layer>) {

    suspend fun load() {
        // An existing group layer is only shown again; otherwise its sublayers are fetched and grouped.
        val activeLayer : GroupLayer? = mapViewModel.layer as GroupLayer?

        if (activeLayer != null) {
            activeLayer.isVisible = true
            return
        }

        val mapServiceLayerInfoJson = MapServiceLoader.getServiceLayerInfo(ApiConstants.layerServiceUrl)

        // A null service info stores nothing, so the next call fetches again, while a key with no
        // sublayers still yields an empty group.
        mapServiceLayerInfoJson?.let { info ->
            info.sublayersByKey[layerGroupKey].orEmpty().map {
                "${info.serviceUrl}/${it.id}"
            }.map { url ->
                FeatureLayer.createWithFeatureTable(ServiceFeatureTable(url))
            }.let { layers ->
                val groupLayer = GroupLayer()
                groupLayer.layers.addAll(layers)

                mapViewModel.layer = groupLayer
                outputLayers.add(groupLayer)
            }
        }
    }
}
