package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter

/**
 * Holds the results of a completed [GeoprocessingJob].
 *
 * @property mapImageLayer The map image layer to display the result.
 * @property outputs The outputs parameter for the job.
 */
public class GeoprocessingResult internal constructor(
    internal val coreGeoprocessingResult: CoreGeoprocessingResult
) {

    /**
     * The map image layer to display the result.
     */
    private var _mapImageLayer: ArcGISMapImageLayer? = null
    /**
     * The layer is cached after the first non-null conversion. While the core result has no layer,
     * each read converts again and returns null.
     */
    public val mapImageLayer: ArcGISMapImageLayer?
        get() = _mapImageLayer
            ?: ArcGISMapImageLayer.Factory.convertToPublic(coreGeoprocessingResult.mapImageLayer)
                .also { _mapImageLayer = it }

    /**
     * The outputs parameter for the job.
     */
    private lateinit var _outputs: MutableDictionaryImpl<String, GeoprocessingParameter>
    /**
     * Built once on first read and then reused, so changes made to this map are still there on
     * later reads of outputs.
     */
    public val outputs: MutableMap<String, GeoprocessingParameter>
        get() {
            if (!::_outputs.isInitialized) {
                _outputs = coreGeoprocessingResult.outputs.convertToPublic()
            }
            return _outputs
        }

    internal object Factory :
        WrappingFactory<CoreGeoprocessingResult, GeoprocessingResult>(::GeoprocessingResult)
}
