package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A [CustomWebTiledLayer] is a [WebTiledLayer] used for creating a web custom TiledLayer.
 *
 * @param urlTemplate the URL template, for example,
 * "https://server.arcgisonline.com/arcgis/rest/services/basemaps/World_Basemap/MapServer/tile/{level}/{col}/{row}".
 * @param subDomains the URL template subdomains requested to distribute tile requests across multiple hosts
 * @param tileInfo the tile scheme for this custom web TiledLayer
 * @param fullExtent the full extent for this custom web TiledLayer
 */
public class CustomWebTiledLayer internal constructor(
  coreWebTiledLayer: CoreWebTiledLayer,
  addToCache: Boolean
) : WebTiledLayer(coreWebTiledLayer) {

  public constructor(
  urlTemplate: String,
  subDomains: List<String>,
  tileInfo: TileInfo,
  fullExtent: Envelope) : this(CoreWebTiledLayer(
  urlTemplate,
  subDomains.createCoreVector(CoreElementType.STRING),
  tileInfo.coreTileInfo,
  fullExtent.coreEnvelope
), true)

  /**
   * Returns the cached wrapper for a core web tiled layer, or builds one.
   */
  internal object Factory: WrapperCachingFactory<CoreWebTiledLayer, CustomWebTiledLayer>(
    { coreWebTiledLayer, addToCache ->
      CustomWebTiledLayer(coreWebTiledLayer, addToCache)
    }
  )

  /**
   * With addToCache true, this wrapper is registered so later lookups of the same core layer
   * return it.
   */
  init {
    if (addToCache) Factory.cache(coreWebTiledLayer, this)
  }
}
