package com.sytenix.mapping.layers

import com.sytenix.ArcGISEnvironment
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext

/**
 * A [CustomTiledLayer] is an [ImageTiledLayer] used for creating a custom TiledLayer whose
 * low-level tile image data is provided by a data provider function.
 * The [TileKey] used to identify the tile to display consists of three main components,
 * the level, column and row.
 *
 * For every requested tile the layer calls the data provider with the tile's [TileKey]. When it
 * returns an array of bytes containing the encoded data for the tile, that data is set with [setTile];
 * when it returns `null` the tile is set to the 'no data' state; when it throws, the error is set
 * on the tile.
 */
public class CustomTiledLayer : ImageTiledLayer {

    /**
     * Holds at most one in-flight job per tile; an entry leaves on completion or cancellation, so
     * a later request for the same tile starts afresh.
     */
    private val jobs = ConcurrentHashMap<TileKey, Job>()
    private lateinit var _dataProvider: suspend (TileKey) -> ByteArray?

    /**
     * Constructs a CustomTiledLayer with the given tileInfo and fullExtent. Use the [dataProvider]
     * function to request tiles.
     *
     * @param tileInfo the tile scheme for the layer
     * @param fullExtent the full extent for the layer
     * @param dataProvider the function providing the encoded image data for a tile, or `null` for no data
     */
    public constructor(
      tileInfo: TileInfo = defaultTileInfo,
      fullExtent: Envelope = defaultFullExtent,
      dataProvider: suspend (TileKey) -> ByteArray?
    ) : this(CoreImageTiledLayer(tileInfo.coreTileInfo, fullExtent.coreEnvelope), true) {
      // set the tile info and full extent
      _tileInfo = tileInfo
      _fullExtent = fullExtent
      // set the dataProvider
      this._dataProvider = dataProvider
      // when jobs are requested, start an async request for each tile request
      ArcGISEnvironment.scope.launch {
        // A tile that already has a job is not requested again while that job is running.
        tileRequest.collect { tileKey ->
          if (jobs[tileKey] == null) {
            // Started lazily so the job is stored in the map before it runs. Otherwise a fast
            // request could reach its finally block first, and the later put would leave a stale
            // entry that blocks that tile forever.
            val job = async(start = CoroutineStart.LAZY, context = Dispatchers.IO) { requestTile(tileKey) }
            jobs[tileKey] = job
            job.start()
          }
        }
      }
      // when canceling tile requests, cancel the job for the given tileKey
      ArcGISEnvironment.scope.launch {
        // Removing the entry before cancelling stops this tile from blocking a new request.
        cancelTileRequest.collect { tileKey ->
          jobs.remove(tileKey)?.cancel()
        }
      }
    }

    /**
     * Requests the tile image data for the given [TileKey] from the data provider. The returned
     * bytes are set with [setTile]; a `null` result marks the tile with [setNoDataTile]; any
     * error other than a cancellation is set on the tile with [setTile].
     * The job for the tile is removed when the request completes.
     */
    private suspend fun requestTile(tileKey: TileKey) {
        try {
            val byteArray = _dataProvider(tileKey)
            if (byteArray != null) {
                setTile(tileKey, byteArray)
            } else {
                setNoDataTile(tileKey)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled tile is not reported as an error.
            if (e is CancellationException) throw e
            setTile(tileKey, e)
        } finally {
            // Runs on success, error and cancellation alike; only this job's own entry is removed.
            coroutineContext[Job]?.let { jobs.remove(tileKey, it) }
        }
    }

    /**
     * Maps a core layer to its wrapper so each core object gets a single CustomTiledLayer.
     */
    internal object Factory: WrapperCachingFactory<CoreImageTiledLayer, CustomTiledLayer>(
        { coreImageTiledLayer, addToCache ->
            CustomTiledLayer(coreImageTiledLayer, addToCache)
        }
    )

    internal constructor(coreTiledLayer: CoreImageTiledLayer, addToCache: Boolean) :
            super(coreTiledLayer) {
        if (addToCache) Factory.cache(coreImageTiledLayer, this)
    }
}
