package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer

/**
 * Base class for symbol layers used to display point features.
 */
public sealed class MarkerSymbolLayer(internal val coreMarkerSymbolLayer: CoreMarkerSymbolLayer) :
  SymbolLayer(
    coreMarkerSymbolLayer
  ) {

  /**
   * The symbol layer's anchoring point.
   */
  private var _anchor: SymbolAnchor? = null
  /**
   * The first read converts the core anchor and caches the wrapper in _anchor. Later reads return
   * that cached instance without querying the core again.
   */
  public var anchor: SymbolAnchor
    get() = _anchor ?: SymbolAnchor.Factory.convertToPublic(coreMarkerSymbolLayer.anchor)!!.also {
      _anchor = it
    }
    set(value) {
      // The setter updates both the cache and the core object, so a later read returns this same
      // instance.
      _anchor = value
      coreMarkerSymbolLayer.anchor = value.coreSymbolAnchor
    }

  /**
   * The symbol layer's rotation.
   */
  public var heading: Double
    get() = coreMarkerSymbolLayer.heading
    set(value) {
      coreMarkerSymbolLayer.heading = value
    }

  /**
   * The symbol layer's horizontal placement.
   */
  public var offsetX: Double
    get() = coreMarkerSymbolLayer.offsetX
    set(value) {
      coreMarkerSymbolLayer.offsetX = value
    }

  /**
   * The symbol layer's vertical placement.
   */
  public var offsetY: Double
    get() = coreMarkerSymbolLayer.offsetY
    set(value) {
      coreMarkerSymbolLayer.offsetY = value
    }

  /**
   * The symbol layer's size.
   */
  public var size: Double
    get() = coreMarkerSymbolLayer.size
    set(value) {
      coreMarkerSymbolLayer.size = value
    }

  /**
   * Returns a clone of this marker symbol layer.
   */
  public override fun clone(): MarkerSymbolLayer =
    MarkerSymbolLayer.Factory.convertToPublic(coreMarkerSymbolLayer.clone() as CoreMarkerSymbolLayer)!!

  /**
   * Factory for creating instances of [MarkerSymbolLayer] for internal use.
   */
  internal object Factory : MarkerSymbolLayerFactory()
}
