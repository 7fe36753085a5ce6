package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreExportTileCacheJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.TileCache
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A job whose result is a [TileCache].
 */
public class ExportTileCacheJob internal constructor(
  internal val coreExportTileCacheJob: CoreExportTileCacheJob,
  addToCache: Boolean,
) : Job<TileCache> by JobImpl(coreExportTileCacheJob, {
  /**
   * The result is read from the core job each time this lambda runs.
   */
  TileCache.Factory.convertToPublic(coreExportTileCacheJob.result)!!
}) {

  init {
    // Pass false when the factory is already creating and caching this wrapper itself.
    if (addToCache) {
      Factory.cache(coreExportTileCacheJob, this)
    }
  }

  public companion object {
    /**
     * Creates an ExportTileCacheJob from a JSON string. Returns `null` if the JSON
     * does not represent a valid ExportTileCacheJob object.
     */
    public fun fromJsonOrNull(json: String): ExportTileCacheJob? = runCatching {
      // A parse failure and a job of another type both yield null, because runCatching swallows
      // the exception and the failed cast.
      JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as ExportTileCacheJob
    }.getOrNull()
  }

  internal object Factory : WrapperCachingFactory<CoreExportTileCacheJob, ExportTileCacheJob>(
    ::ExportTileCacheJob
  )
}
