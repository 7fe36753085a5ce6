package com.sytenix.raster

import com.sytenix.arcgisservices.ArcGISImageServiceInfo
import com.sytenix.internal.jni.CoreImageServiceRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an ArcGIS Image Service raster.
 */
public class ImageServiceRaster internal constructor(internal val coreImageServiceRaster: CoreImageServiceRaster) : Raster(coreImageServiceRaster) {
    /**
     * Creates an ArcGIS Image Service raster.
     * @param url url to the service
     */
    public constructor(url: String) : this(CoreImageServiceRaster(url))

    /**
     * The mosaic rule for the image service.
     */
    public var mosaicRule: MosaicRule?
        get() {
            // Cached only once the conversion gives a non-null rule. While the core has no rule,
            // each read converts again.
            return _mosaicRule ?: MosaicRule.Factory.convertToPublic(coreImageServiceRaster.mosaicRule).also {
                _mosaicRule = it
            }
        }
        set(ruleValue) {
            // The cache is set before the core so the getter returns the very object that was set.
            // Setting null clears both, and the next read converts from the core again.
            _mosaicRule = ruleValue
            coreImageServiceRaster.mosaicRule = ruleValue?.coreMosaicRule
        }

    private var _mosaicRule: MosaicRule? = null

    /**
     * The service's rendering rule.
     */
    public var renderingRule: RenderingRule?
        get() {
            return _renderingRule ?: RenderingRule.Factory.convertToPublic(coreImageServiceRaster.renderingRule).also {
                _renderingRule = it
            }
        }
        set(ruleValue) {
            // Same caching rule as mosaicRule: the set object is returned as is, and null forces a
            // new conversion.
            _renderingRule = ruleValue
            coreImageServiceRaster.renderingRule = ruleValue?.coreRenderingRule
        }


    private var _renderingRule: RenderingRule? = null

    /**
     * The service metadata of the ArcGIS Image Service.
     */
    public val serviceInfo: ArcGISImageServiceInfo get() {
        // Wrapped once and kept. Later reads return this first wrapper even if the core value
        // changes.
        return _serviceInfo ?: ArcGISImageServiceInfo.Factory.convertToPublic(coreImageServiceRaster.serviceInfo)!!.also {
            _serviceInfo = it
        }
    }

    private var _serviceInfo: ArcGISImageServiceInfo? = null

    /**
     * The URL of the image service.
     */
    public val url: String? get() = coreImageServiceRaster.url

    public object Factory: WrappingFactory<CoreImageServiceRaster, ImageServiceRaster>(::ImageServiceRaster)
}
