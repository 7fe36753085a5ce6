package com.sytenix.mapping.layers

import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CorePortalCreatedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.portal.Portal
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Locale

/**
 * Represents a layer that connects to a Microsoft Bing Maps REST service.
 */
@Deprecated("This method was deprecated in Maps SDK for Kotlin 200.5.0. Please use BasemapStyle instead.")
public class BingMapsLayer internal constructor(
    internal val coreBingMapsLayer: CoreBingMapsLayer,
    addToCache: Boolean
) : ServiceImageTiledLayer(coreBingMapsLayer) {

    /** Creates a new Bing Maps layer using a [Portal] that is configured for Bing Maps.
     *
     * @param portal the portal configured for Bing Maps
     * @param style the style of the Bing Maps layer to use
     */
    public constructor(portal: Portal, style: BingMapsLayerStyle) :
            this(CoreBingMapsLayer(portal.corePortal, style.coreBingMapsLayerStyle), true) {
        // Keeps the caller's portal so the portal getter returns it rather than a new wrapper.
        this._portal = portal
    }

    /** Creates a new Bing Maps layer using a valid Bing Maps key.
     *
     * @param bingMapsKey the valid Bing Maps key to use
     * @param style the style of the Bing Maps layer to use
     */
    public constructor(bingMapsKey: String, style: BingMapsLayerStyle) :
            this(CoreBingMapsLayer(bingMapsKey, style.coreBingMapsLayerStyle), true)

    /**
     * Gets or sets the Bing Maps key for this layer.
     */
    public var key: String
        get() = coreBingMapsLayer.key
        set(value) {
            coreBingMapsLayer.key = value
        }

    /**
     * Gets or sets the Bing Maps culture (language) as a [Locale].
     */
    public var locale: Locale
        get() = if (::_locale.isInitialized) _locale else Locale(coreBingMapsLayer.culture).also { _locale = it }
        set(value) {
            // Kept as given, so the getter returns this exact Locale rather than one rebuilt from
            // the culture string.
            _locale = value
            coreBingMapsLayer.culture = value.determineCultureWithNewIso()
        }

    /**
     * Left uninitialized until the first set or get; the getter checks isInitialized and otherwise
     * builds the Locale from the core culture.
     */
    private lateinit var _locale: Locale

    /**
     * With replay at Int.MAX_VALUE, late collectors receive every portal emitted so far.
     * DROP_OLDEST means tryEmit in the listener never suspends or fails.
     */
    private val _keyPortalCreated = MutableSharedFlow<Portal>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A flow that offers a newly created portal.
     */
    internal val keyPortalCreated: SharedFlow<Portal> =
        _keyPortalCreated.asSharedFlow()

    /**
     * Stored in a property so the listener lives as long as this layer, which the core keeps
     * calling back.
     */
    private val keyPortalCreatedCallbackListener = CorePortalCreatedCallbackListener { corePortal ->
        _keyPortalCreated.tryEmit(Portal.Factory.convertToPublic(corePortal)!!)
    }

    init {
        if (addToCache) {
            Factory.cache(coreBingMapsLayer, this)
        }
        // Runs after cache registration for every construction path, including wrappers created by
        // Factory.
        coreBingMapsLayer.setKeyPortalCreatedCallback(keyPortalCreatedCallbackListener)
    }

    /**
     * The layer's style as an instance of [BingMapsLayerStyle].
     */
    public val style: BingMapsLayerStyle
        get() = BingMapsLayerStyle.Factory.convertToPublic(coreBingMapsLayer.style)

    private var _portal: Portal? = null

    /**
     * The portal of this layer.
     */
    public val portal: Portal?
        get() = _portal ?: Portal.Factory.convertToPublic(coreBingMapsLayer.portal).also {
            _portal = it
        }

    /**
     * Creates a copy of this BingMapsLayer.
     */
    override fun clone(): BingMapsLayer =
        Factory.convertToPublic(coreBingMapsLayer.clone() as CoreBingMapsLayer)!!

    public object Factory :
        WrapperCachingFactory<CoreBingMapsLayer, BingMapsLayer>(
            ::BingMapsLayer
        )
}
