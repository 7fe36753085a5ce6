package com.sytenix.tasks.exportvectortiles

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreExportVectorTilesTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.layers.vectortiles.VectorTileSourceInfo

import java.util.concurrent.CancellationException

/**
 * A task that manages exporting a set of vector tiles from a tiled map service, a vector tile service,
 * or a vector tile cache. The results are used to create locally cached vector tile layers.
 */
public class ExportVectorTilesTask internal constructor(
  internal val coreExportVectorTilesTask: CoreExportVectorTilesTask
) : ApiKeyResource by ApiKeyResourceImpl(coreExportVectorTilesTask),
  Loadable by LoadableImplWithCore(coreExportVectorTilesTask) {

  /**
   * Creates a task with a portal item.
   *
   * @param portalItem the [PortalItem] from which to create the task
   */
  public constructor(portalItem: PortalItem) : this(
    coreExportVectorTilesTask = CoreExportVectorTilesTask(portalItem.corePortalItem)
  ) {
    // Keeping the caller's instance means the portalItem getter returns this same object instead
    // of wrapping the core item again.
    _portalItem = portalItem
  }

  /**
   * Creates a task with the URL of either a mobile map package, a tiled map service, a vector tile service,
   * or a vector tile cache.
   *
   * **Example URLs**
   * Mobile map packages:
   * "/share/rest/content/items/aabbccddee12345/data"
   * https://www.arcgis.com/sharing/rest/content/items/aabbccddee12345/data
   * https://www.arcgis.com/sharing/rest/content/items/aabbccddee12345abcd45
   *
   * Tiled map services:
   * https://www.arcgis.com/server/rest/services/World/MapServer
   * https://www.arcgis.com/server/rest/services/World/MapServer?token=dsadfssfsd
   * https://www.arcgis.com/server/rest/services/World/MapServer?f=json
   *
   * Vector tile services:
   * https://www.arcgis.com/server/rest/services/World/VectorTileServer
   * https://www.arcgis.com/server/rest/services/World/VectorTileServer?token=dsadfssfsd
   * https://www.arcgis.com/server/rest/services/World/VectorTileServer?f=json12345abcd45
   *
   * @param url the URL of the tiled map service, the vector tile service, the vector tile cache, or the mapping
   * package portal item.
   */
  public constructor(url: String) : this(
    coreExportVectorTilesTask = CoreExportVectorTilesTask(url)
  )

  /**
   * Creates a default set of parameters suitable for exporting vector tiles for a specified area of interest,
   * at a specified maximum scale.
   *
   * @param areaOfInterest the area of interest. The spatial reference of this area of interest will be used for the
   * exported tiles
   * @param maxScale the maximum scale at which to export tiles
   * @return the [Result] of executing the method.
   */
  public suspend fun createDefaultExportVectorTilesParameters(
    areaOfInterest: Geometry,
    maxScale: Double
  ): Result<ExportVectorTilesParameters> {
    // runCatching turns any throwable into a failed Result, including the NullPointerException
    // from a `!!` when a conversion yields null.
    return runCatching {
      val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
        coreExportVectorTilesTask.createDefaultExportVectorTilesParametersAsync(
          areaOfInterest.coreGeometry, maxScale
        )
      )!!
      // The lambda maps the element the core task completes with to the public parameters type. A
      // null conversion throws here and is reported as a failure.
      taskWrapper.await { element: CoreElement ->
        ExportVectorTilesParameters.Factory.convertToPublic(element.valueAsExportVectorTilesParameters)!!
      }
    }.onFailure {
      // cancellation is propagated to the caller instead of being wrapped in the result
      if (it is CancellationException) throw it
    }
  }

  /**
   * Creates an [ExportVectorTilesJob] with the specified [ExportVectorTilesParameters]. The task generates
   * the vector tiles and writes them to the specified cache. It also writes the style resources
   * (sprites, fonts, style.json, and style metadata) to the specified item resource cache. After the job has
   * succeeded, a [VectorTileCache] can be created using the path to the vector tile cache and the path to
   * the item resource cache that were specified when the job was created.
   *
   * @param parameters the parameters that define what area to cover, the desired scheme of
   * the tiles etc.
   * @param vectorTileCachePath the path to the vector tile cache file to be created, with a `.vtpk` extension
   * @param itemResourceCachePath the path to the folder where the style resources (sprites, fonts, style.json, and
   * style metadata) will be added
   */
  public fun createExportVectorTilesJob(
    parameters: ExportVectorTilesParameters,
    vectorTileCachePath: String,
    itemResourceCachePath: String
  ): ExportVectorTilesJob =
    ExportVectorTilesJob.Factory.convertToPublic(
      coreExportVectorTilesTask.exportVectorTilesWithItemResourceCache(
        parameters.coreExportVectorTilesParameters,
        vectorTileCachePath,
        itemResourceCachePath
      )
    )!!

  /**
   * Creates an [ExportVectorTilesJob] with the specified [ExportVectorTilesParameters]. The task generates
   * the vector tiles and writes them to the specified cache. After the job has
   * succeeded, a [VectorTileCache] can be created using this same path.
   *
   * @param parameters the parameters that define what area to cover and the desired scheme of the tiles etc.
   * @param downloadFilePath the path to generate the downloaded vector tiles to
   */
  public fun createExportVectorTilesJob(
    parameters: ExportVectorTilesParameters,
    downloadFilePath: String
  ): ExportVectorTilesJob =
    ExportVectorTilesJob.Factory.convertToPublic(
      coreExportVectorTilesTask.exportVectorTiles(
        parameters.coreExportVectorTilesParameters, downloadFilePath
      )
    )!!


  /**
   * Creates an [ExportVectorTilesJob] that downloads only the style resources (sprites, fonts, style.json, and
   * style metadata) to the specified item resource cache.
   *
   * @param itemResourceCachePath the path to the folder where the style resources (sprites, fonts, style.json, and
   * style metadata) will be added
   */
  public fun createExportStyleResourceCacheJob(itemResourceCachePath: String): ExportVectorTilesJob =
    ExportVectorTilesJob.Factory.convertToPublic(
      coreExportVectorTilesTask.exportStyleResourceCache(
        itemResourceCachePath
      )
    )!!


  /**
   * Returns true if [ExportVectorTilesTask] has access to style resources.
   */
  public val hasStyleResources: Boolean
    get() = coreExportVectorTilesTask.hasStyleResources

  /**
   * Returns the [PortalItem] from which the task is created.
   */
  public val portalItem: PortalItem?
    get() {
      // The core item is wrapped once and then cached. A null result is not stored, so later reads
      // ask the core again until it returns an item.
      var item = _portalItem
      if (item == null) {
        item = PortalItem.Factory.convertToPublic(coreExportVectorTilesTask.portalItem)
        _portalItem = item
      }
      return item
    }

  /**
   * Set directly by the portal-item constructor. Filled lazily by the getter when the task was
   * built from a URL or through Factory.
   */
  private var _portalItem: PortalItem? = null

  /**
   * Returns the URL of the tiled map service or vector tile service from which the task is created.
   */
  public val url: String?
    get() = coreExportVectorTilesTask.url

  /**
   * Returns [VectorTileSourceInfo] from an online vector tile service or tiled map service that contains
   * tiling schemes and levels of detail for vector tiles.
   */
  public val vectorTileSourceInfo: VectorTileSourceInfo?
    get() {
      // The wrapper is cached after the first non-null conversion, so repeated reads return the
      // same instance. While the core returns null, every read queries it again.
      var info = _vectorTileSourceInfo
      if (info == null) {
        info = VectorTileSourceInfo.Factory.convertToPublic(coreExportVectorTilesTask.vectorTileSourceInfo)
        _vectorTileSourceInfo = info
      }
      return info
    }

  /**
   * Starts null for every construction path and is filled only by the vectorTileSourceInfo getter.
   */
  private var _vectorTileSourceInfo: VectorTileSourceInfo? = null

  /**
   * Wraps an existing core task through the internal constructor. Both cached fields start null
   * and are filled from the core on first read.
   */
  public object Factory :
    WrappingFactory<CoreExportVectorTilesTask, ExportVectorTilesTask>({ ExportVectorTilesTask(it) })
}
