package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISTiledElevationSource
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.TileCache

/**
 * Represents the ArcGIS tiled elevation service.
 */
public class ArcGISTiledElevationSource internal constructor(
  internal val coreArcGISTiledElevationSource: CoreArcGISTiledElevationSource,
  addToCache: Boolean
) : ElevationSource(coreArcGISTiledElevationSource) {

  init {
    // Register this wrapper so the same core object maps back to it.
    if (addToCache) {
      Factory.cache(coreArcGISTiledElevationSource, this)
    }
  }

  /**
   * Creates an [ArcGISTiledElevationSource] from an item.
   */
  public constructor(item: Item) : this(CoreArcGISTiledElevationSource(item.coreItem), true) {
    // Seeds the cache so item returns the caller's instance instead of a new wrapper.
    _item = item
  }

  /**
   * Creates an [ArcGISTiledElevationSource] from a tile cache.
   */
  public constructor(tileCache: TileCache) : this(CoreArcGISTiledElevationSource(tileCache.coreTileCache), true) {
    // Seeds the cache so tileCache returns the caller's instance.
    _tileCache = tileCache
  }

  /**
   * Creates an [ArcGISTiledElevationSource] from a uri.
   */
  public constructor(uri: String) : this(CoreArcGISTiledElevationSource(uri), true)

  private var _item: Item? = null

  public val item: Item?
    get() {
      // A null result is not remembered, so while the core has no item every read asks the core
      // again.
      return _item ?: run {
        val newValue = Item.Factory.convertToPublic(coreArcGISTiledElevationSource.item)
        _item = newValue
        newValue
      }
    }

  private var _tileCache: TileCache? = null

  public val tileCache: TileCache?
    get() {
      // As with item, a null tile cache is queried again on each read.
      return _tileCache ?: run {
        val newValue = TileCache.Factory.convertToPublic(coreArcGISTiledElevationSource.tileCache)
        _tileCache = newValue
        newValue
      }
    }

  /**
   * Read straight from the core object on every access.
   */
  public val uri: String?
    get() = coreArcGISTiledElevationSource.uri

  /**
   * Caching factory that wraps [CoreArcGISTiledElevationSource] instances.
   */
  internal object Factory :
    WrapperCachingFactory<CoreArcGISTiledElevationSource, ArcGISTiledElevationSource>(::ArcGISTiledElevationSource)
}
