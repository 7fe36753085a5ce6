package com.sytenix.tasks.offlinemaptask

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOfflineMapSyncTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CancellationException

/**
 * A task that synchronizes an offline map with its online services.
 *
 * Use [checkForUpdates] to find out whether updates are available,
 * [createDefaultOfflineMapSyncParameters] to get default parameters, and
 * [createOfflineMapSyncJob] to create the job that synchronizes the map.
 */
public class OfflineMapSyncTask internal constructor(
    internal val coreOfflineMapSyncTask: CoreOfflineMapSyncTask
) : Loadable by LoadableImplWithCore(coreOfflineMapSyncTask) {

    /**
     * Creates an [OfflineMapSyncTask] with an input [map].
     */
    public constructor(map: ArcGISMap) : this(CoreOfflineMapSyncTask(map.coreMap)) {
        // This runs after the property initializers, so the null initializer of _map cannot
        // overwrite it. The map getter then returns the caller's instance instead of wrapping the
        // core map again.
        _map = map
    }

    /**
     * Checks for edits and updates for the mobile map package and returns
     * an [OfflineMapUpdatesInfo] on success.
     */
    public suspend fun checkForUpdates(): Result<OfflineMapUpdatesInfo> =
        runCatching {
            // Any exception here, including a null result hit by the !! assertions, becomes a
            // failed Result. onFailure rethrows only CancellationException, so cancelling the
            // caller's coroutine is not reported as an ordinary failure.
            val coreTask =
                CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapSyncTask.checkForUpdatesAsync())!!
            coreTask.await { element: CoreElement ->
                OfflineMapUpdatesInfo.Factory.convertToPublic(element.valueAsOfflineMapUpdatesInfo)!!
            } as OfflineMapUpdatesInfo
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates default [OfflineMapSyncParameters].
     */
    public suspend fun createDefaultOfflineMapSyncParameters(): Result<OfflineMapSyncParameters> =
        runCatching {
            val coreTask =
                CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapSyncTask.createDefaultOfflineMapSyncParametersAsync())!!
            coreTask.await { element: CoreElement ->
                OfflineMapSyncParameters.Factory.convertToPublic(element.valueAsOfflineMapSyncParameters)!!
            } as OfflineMapSyncParameters
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates an [OfflineMapSyncJob] that synchronizes the offline map using [parameters].
     */
    public fun createOfflineMapSyncJob(
        parameters: OfflineMapSyncParameters
    ): OfflineMapSyncJob {
        // This is not wrapped in a Result, so a null conversion throws directly to the caller.
        val coreJob =
            OfflineMapSyncJob.Factory.convertToPublic(
                coreOfflineMapSyncTask.syncOfflineMap(parameters.coreOfflineMapSyncParameters)
            )!!
        return coreJob
    }

    /**
     * The offline map sync task's map.
     */
    public val map: ArcGISMap
        get() = _map ?: ArcGISMap.Factory.convertToPublic(coreOfflineMapSyncTask.map)!!.also { _map = it }
    /**
     * This is set by the secondary constructor or on the first read of map, so later reads return
     * the same wrapper.
     */
    private var _map: ArcGISMap? = null

    /**
     * The portal items of the task.
     */
    internal val portalItems: StateFlow<List<PortalItem>>
        get() = _portalItems ?: ObservableListFlow<PortalItem>(coreOfflineMapSyncTask.portalItems!!).also {
            _portalItems = it
        }
    private var _portalItems: StateFlow<List<PortalItem>>? = null

    /**
     * Online services capabilities for the mobile map package
     */
    public val updateCapabilities: OfflineMapUpdateCapabilities?
        get() = _updateCapabilities
            ?: OfflineMapUpdateCapabilities.Factory.convertToPublic(coreOfflineMapSyncTask.updateCapabilities)
                .also { _updateCapabilities = it }
    /**
     * If the conversion returns null, this cache stays null and every read queries the core task
     * again.
     */
    private var _updateCapabilities: OfflineMapUpdateCapabilities? = null

    /**
     * Factory object for creating [OfflineMapSyncTask] objects.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineMapSyncTask, OfflineMapSyncTask>(::OfflineMapSyncTask)
}
