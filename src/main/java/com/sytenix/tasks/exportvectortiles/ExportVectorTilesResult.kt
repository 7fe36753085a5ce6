package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreExportVectorTilesResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.vectortiles.VectorTileCache

/**
 * The results of an export vector tiles task. These results are available from a successful
 * [ExportVectorTilesJob].
 */
public class ExportVectorTilesResult internal constructor(
  internal val coreExportVectorTilesResult: CoreExportVectorTilesResult
) {

  /**
   * The item resource cache resulting from the export vector tiles job.
   */
  private var _itemResourceCache: ItemResourceCache? = null
  // Defer promoting nested properties until requested.
  public val itemResourceCache: ItemResourceCache
    get() = _itemResourceCache
      ?: ItemResourceCache.Factory.convertToPublic(coreExportVectorTilesResult.itemResourceCache)!!.also {
        // The first read stores the converted cache so later reads return the same wrapper instead
        // of converting again.
        _itemResourceCache = it
      }

  /**
   * The vector tile cache resulting from the export vector tiles job.
   */
  private var _vectorTileCache: VectorTileCache? = null
  // Defer promoting nested properties until requested.
  public val vectorTileCache: VectorTileCache
    get() = _vectorTileCache
      ?: VectorTileCache.Factory.convertToPublic(coreExportVectorTilesResult.vectorTileCache)!!.also {
        // Same caching as itemResourceCache: only the first read converts.
        _vectorTileCache = it
      }

  /**
   * Uses WrappingFactory rather than WrapperCachingFactory, and the constructor takes no
   * addToCache flag.
   */
  internal object Factory : WrappingFactory<CoreExportVectorTilesResult, ExportVectorTilesResult>(
    ::ExportVectorTilesResult
  )
}
