package unnamed

import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.election.VreMapActivity

class VreLayerLoader(private val kind: Byte, private val activity: VreMapActivity) {

    /** The feature load of one type as VreMapActivity starts it: "VRE" is kind 1, any other kind 0. */
    constructor(activity: VreMapActivity, type: String) : this(if (type == "VRE") 1.toByte() else 0.toByte(), activity)

    @Suppress("UNCHECKED_CAST")
    suspend fun call(): List<AddressResult> = run() as List<AddressResult>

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
        // A key absent from LayerConfigRegistry gives null, which is passed on unchanged.
        val config = LayerConfigRegistry.LAYER_CONFIGS[key]
        val features = activity.repository.fetch(config)
        return features.map { AddressResult.featureToAddress(it, key, activity) }
    }
}
