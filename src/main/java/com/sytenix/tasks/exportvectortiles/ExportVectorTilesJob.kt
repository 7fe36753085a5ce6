package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreExportVectorTilesJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * An object to manage the state of an asynchronous vector tile package generation operation,
 * as well as to obtain the final result.
 */
public class ExportVectorTilesJob internal constructor(
  internal val coreExportVectorTilesJob: CoreExportVectorTilesJob,
  addToCache: Boolean
) : Job<ExportVectorTilesResult> by JobImpl(coreExportVectorTilesJob, {
  /**
   * Turns the core job's result into the public type. JobImpl decides when this lambda runs.
   */
  ExportVectorTilesResult.Factory.convertToPublic(coreExportVectorTilesJob.result)!!
}) {

  private var _parameters: ExportVectorTilesParameters? = null
  // Defer promoting nested properties until requested.
  public val parameters: ExportVectorTilesParameters
    get() = _parameters ?: ExportVectorTilesParameters.Factory.convertToPublic(
      coreExportVectorTilesJob.parameters
    )!!.also {
      // The first read stores the wrapper so later reads return the same instance. The !! throws
      // if the conversion returns null.
      _parameters = it
    }

  private var _portalItem: PortalItem? = null
  // Defer promoting nested properties until requested.
  internal val portalItem: PortalItem?
    get() = _portalItem ?: PortalItem.Factory.convertToPublic(coreExportVectorTilesJob.portalItem).also {
        // A null conversion is not stored, so each read while it is null asks the core job again.
        _portalItem = it
      }

  /**
   * The item resource cache path associated with the export vector tiles job.
   */
  public val itemResourceCachePath: String
    get() = coreExportVectorTilesJob.itemResourceCachePath

  /**
   * The vector tile cache path associated with the export vector tiles job.
   */
  public val vectorTileCachePath: String
    get() = coreExportVectorTilesJob.vectorTileCachePath

  init {
    // Only caches the wrapper if the job was initialized successfully.
    if (addToCache) {
      // Registers this wrapper for its core job so the factory hands back this instance for the
      // same core object.
      Factory.cache(coreExportVectorTilesJob, this)
    }
  }

  public companion object {
    /**
     * Create ExportVectorTilesJob from the given JSON string, or null if that fails.
     */
    public fun fromJsonOrNull(json: String): ExportVectorTilesJob? {
      return try {
        // Any parse failure, or a cast failure when the JSON holds a different job type, falls to
        // the catch and returns null.
        JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as ExportVectorTilesJob
      } catch (e: Throwable) {
        null
      }
    }
  }

  internal object Factory : WrapperCachingFactory<CoreExportVectorTilesJob, ExportVectorTilesJob>(
    ::ExportVectorTilesJob
  )
}
