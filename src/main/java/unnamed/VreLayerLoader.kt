package unnamed

import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.election.VreMapActivity

class VreLayerLoader(private val kind: Byte, private val activity: VreMapActivity) {

    /**
     * Kinds 0 and 1 load layer features; 2 fetches VRE and reveals its button; any other kind
     * fetches KRE.
     */
    suspend fun run(): Any = when (kind.toInt()) {
        0 -> loadFeatures("KRE_2027")
        1 -> loadFeatures("VRE_2027")
        2 -> {
            activity.fetchVre()
            activity.findViewById<View>(R.id.vre_btn).visibility = View.VISIBLE
            activity.vreLoadingView.visibility = View.GONE
            Unit
        }
        else -> {
            activity.fetchKre()
            activity.findViewById<View>(R.id.kre_btn).visibility = View.VISIBLE
            activity.kreLoadingView.visibility = View.GONE
            Unit
        }
    }

    suspend fun loadFeatures(key: String): Any {
        // A key absent from LAYER_CONFIGS gives null, which is passed on unchanged.
        val config = LayerConfigRegistry.LAYER_CONFIGS[key]
        val features = activity.repository.fetch(config)
        return features.map { featureToAddress(it, key, activity) }
    }
}
