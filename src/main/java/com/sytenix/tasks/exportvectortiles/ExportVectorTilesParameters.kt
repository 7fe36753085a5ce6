package com.sytenix.tasks.exportvectortiles

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreExportVectorTilesParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The settings that control the exported vector tile package.
 */
public class ExportVectorTilesParameters internal constructor(
  internal val coreExportVectorTilesParameters: CoreExportVectorTilesParameters,
  addToCache: Boolean
) {

  /**
   * Constructor to initialize an empty instance of [ExportVectorTilesParameters].
   */
  public constructor() : this(CoreExportVectorTilesParameters(), true)

  init {
    // Only caches the wrapper if the parameters were initialized successfully.
    if (addToCache) {
      // The public constructor passes true, so a new instance is always registered against its
      // fresh core object.
      Factory.cache(coreExportVectorTilesParameters, this)
    }
  }

  /**
   * The specific area to be downloaded for offline use.
   */
  public var areaOfInterest: Geometry? = null
    // Defer promoting nested properties until requested.
    get() = field ?: Geometry.Factory.convertToPublic(coreExportVectorTilesParameters.areaOfInterest).also {
      // Only a non-null conversion is stored. While no area is set, each read goes back to the
      // core parameters.
      field = it
    }
    set(value) {
      field = value
      // Keeps the wrapper and the core value in step. A null value passes null through to the
      // core.
      coreExportVectorTilesParameters.areaOfInterest = value?.coreGeometry
    }

  /**
   * The download option for the Esri vector tile service.
   */
  public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption
    get() = EsriVectorTilesDownloadOption.Factory.convertToPublic(
      coreExportVectorTilesParameters.esriVectorTilesDownloadOption
    )
    set(value) { coreExportVectorTilesParameters.esriVectorTilesDownloadOption = value.coreEsriVectorTilesDownloadOption }

  /**
   * The maximum level to export.
   */
  public var maxLevel: Int
    get() = coreExportVectorTilesParameters.maxLevel
    set(value) { coreExportVectorTilesParameters.maxLevel = value }

  /**
   * Returns a copy of this parameters instance.
   */
  public fun clone(): ExportVectorTilesParameters {
    // Wraps the cloned core object through the caching factory. The !! throws if the conversion
    // returns null.
    return Factory.convertToPublic(
      coreExportVectorTilesParameters.clone()
    )!!
  }

  internal object Factory : WrapperCachingFactory<CoreExportVectorTilesParameters,
    ExportVectorTilesParameters>(
    ::ExportVectorTilesParameters
  )
}
