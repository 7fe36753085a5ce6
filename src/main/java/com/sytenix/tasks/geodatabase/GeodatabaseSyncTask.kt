package com.sytenix.tasks.geodatabase

import com.sytenix.ApiKey
import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISFeatureServiceInfo
import com.sytenix.data.Geodatabase
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreGeodatabaseSyncTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.internal.collections.convertToPublic

import java.util.concurrent.CancellationException

/**
 * A task for generating and synchronizing an offline geodatabase with an ArcGIS Feature service.
 *
 * There are two main workflows associated with GeodatabaseSyncTask - generating a geodatabase
 * from a feature service, and synchronizing changes between an offline geodatabase and a
 * feature service.
 */
public class GeodatabaseSyncTask : ApiKeyResource, Loadable {

    /**
     * The internal core object of [GeodatabaseSyncTask].
     */
    internal val coreGeodatabaseSyncTask: CoreGeodatabaseSyncTask

    /**
     * Creates a [GeodatabaseSyncTask] for the feature service represented by the
     * given [url].
     */
    public constructor(url: String) :
            this(CoreGeodatabaseSyncTask(url))

    /**
     * Creates a [GeodatabaseSyncTask] for the feature service represented by the
     * given [coreGeodatabaseSyncTask].
     */
    internal constructor(coreGeodatabaseSyncTask: CoreGeodatabaseSyncTask) {
        // Both delegates wrap this same core object, so load state and API key changes made
        // through them act on the core instance this task uses.
        this.coreGeodatabaseSyncTask = coreGeodatabaseSyncTask
        apiKeyDelegate = ApiKeyResourceImpl(coreGeodatabaseSyncTask)
        loadableDelegate = LoadableImplWithCore(coreGeodatabaseSyncTask)
    }

    /**
     * The metadata of the service represented by the task. The value is cached after
     * the first successful lookup.
     */
    public val featureServiceInfo: ArcGISFeatureServiceInfo?
        get() = _featureServiceInfo ?: run {
            // Only a non-null result is stored, so while the core returns null, each read of this
            // property asks the core again. Once a value is stored, it is returned without asking
            // the core again.
            val featureServiceInfo =
                ArcGISFeatureServiceInfo.Factory.convertToPublic(coreGeodatabaseSyncTask.getFeatureServiceInfo())
            _featureServiceInfo = featureServiceInfo
            featureServiceInfo
        }

    /**
     * Backing field for [featureServiceInfo].
     */
    private var _featureServiceInfo: ArcGISFeatureServiceInfo? = null

    /**
     * The URL of the service used by this task.
     */
    public val url: String
        get() = coreGeodatabaseSyncTask.getURL()

    /**
     * @suppress
     */
    private val loadableDelegate: LoadableImplWithCore

    /**
     * @suppress
     */
    override val loadStatus
        get() = loadableDelegate.loadStatus

    override fun cancelLoad() {
        loadableDelegate.cancelLoad()
    }

    /**
     * Loading is delegated to the core wrapper, which also backs loadStatus.
     */
    override suspend fun load() = loadableDelegate.load()

    override suspend fun retryLoad() = loadableDelegate.retryLoad()

    /**
     * @suppress
     */
    private val apiKeyDelegate: ApiKeyResourceImpl

    /**
     * The API key used for authorizing requests made by this task.
     */
    override var apiKey: ApiKey?
        get() = apiKeyDelegate.apiKey
        set(value) {
            // The delegate holds the core object, so the key is applied to requests that the core
            // makes.
            apiKeyDelegate.apiKey = value
        }

    /**
     * Creates default parameters for generating a geodatabase with the given [extent].
     */
    public suspend fun createDefaultGenerateGeodatabaseParameters(
        extent: Geometry
    ): Result<GenerateGeodatabaseParameters> {
        // Failures are returned in the result, but cancellation is propagated to the caller.
        return runCatching {
            val coreCoreParams =
                coreGeodatabaseSyncTask
                    .createDefaultGenerateGeodatabaseParametersAsync(extent.coreGeometry)
            // The converter maps the element the core task completes with into the public
            // parameters type; a core failure surfaces as an exception inside runCatching.
            CoreTaskWrapper.Factory.convertToPublic(coreCoreParams)!!.await { element ->
                GenerateGeodatabaseParameters.Factory.convertToPublic(element.valueAsGenerateGeodatabaseParameters)!!
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Creates default parameters for synchronizing the given geodatabase.
     *
     * @param geodatabase (see [Geodatabase])
     * @param syncDirection (see [SyncDirection])
     */
    public suspend fun createDefaultSyncGeodatabaseParameters(
        geodatabase: Geodatabase,
        syncDirection: SyncDirection? = null,
    ): Result<SyncGeodatabaseParameters> =
        runCatching {
            val geodatabaseCore = geodatabase.coreGeodatabase
            val response =
                if (syncDirection == null) {
                    coreGeodatabaseSyncTask
                        .createDefaultSyncGeodatabaseParametersAsync(geodatabaseCore)
                } else {
                    coreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(
                        geodatabaseCore,
                        syncDirection.coreSyncDirection
                    )
                }
            // Both branches yield the same core task type, so one conversion and await covers
            // either overload.
            CoreTaskWrapper.Factory.convertToPublic(response)!!.await { element ->
                SyncGeodatabaseParameters.Factory.convertToPublic(element.valueAsSyncGeodatabaseParameters)!!
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a [GenerateGeodatabaseJob] for a copy of the feature service data,
     * with the given [parameters] and [pathToGeodatabaseFile]. The job is not
     * started.
     */
    public fun createGenerateGeodatabaseJob(
        parameters: GenerateGeodatabaseParameters,
        pathToGeodatabaseFile: String
    ): GenerateGeodatabaseJob =
        GenerateGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask.generateGeodatabase(
                parameters.coreGenerateGeodatabaseParameters,
                pathToGeodatabaseFile
            )
        )!!

    /**
     * Creates a [SyncGeodatabaseJob] that synchronizes the given geodatabase in the
     * given [syncDirection].
     */
    public fun createSyncGeodatabaseJob(
        syncDirection: SyncDirection,
        rollbackOnFailure: Boolean,
        geodatabase: Geodatabase
    ): SyncGeodatabaseJob =
        SyncGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask.syncGeodatabaseWithSyncDirection(
                syncDirection.coreSyncDirection,
                rollbackOnFailure,
                geodatabase.coreGeodatabase
            )
        )!!

    /**
     * Creates a [SyncGeodatabaseJob] that synchronizes the given geodatabase with the
     * given [parameters]. The job is not started.
     */
    public fun createSyncGeodatabaseJob(
        parameters: SyncGeodatabaseParameters,
        geodatabase: Geodatabase
    ): SyncGeodatabaseJob =
        SyncGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask
                .syncGeodatabase(
                    parameters.coreSyncGeodatabaseParameters,
                    geodatabase.coreGeodatabase
                )
        )!!

    /**
     * Registers a sync-enabled geodatabase with the service of this [GeodatabaseSyncTask].
     */
    public suspend fun registerSyncEnabledGeodatabase(
        geodatabase: Geodatabase
    ): Result<Unit> =
        runCatching<Unit> {
            // runCatching also catches CancellationException; the onFailure below rethrows it so
            // coroutine cancellation reaches the caller instead of becoming a failed Result.
            val job =
                coreGeodatabaseSyncTask
                    .registerSyncEnabledGeodatabaseAsync(geodatabase.coreGeodatabase)
            // The awaited value is discarded; the explicit Unit type on runCatching makes success
            // carry no payload.
            CoreTaskWrapper.Factory.convertToPublic(job)!!.await()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unregisters the given geodatabase from the service of this [GeodatabaseSyncTask].
     */
    public suspend fun unregisterGeodatabase(
        geodatabase: Geodatabase
    ): Result<Unit> =
        runCatching<Unit> {
            val job =
                coreGeodatabaseSyncTask.unregisterGeodatabaseAsync(geodatabase.coreGeodatabase)
            CoreTaskWrapper.Factory.convertToPublic(job)!!.await()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unregisters a geodatabase using its [syncId].
     */
    public suspend fun unregisterGeodatabase(
        syncId: Guid
    ): Result<Unit> =
        runCatching<Unit> {
            // The service is addressed by sync ID alone, so no Geodatabase object is passed here.
            val job =
                coreGeodatabaseSyncTask.unregisterGeodatabaseWithSyncIdAsync(syncId.coreGuid)
            CoreTaskWrapper.Factory.convertToPublic(job)!!.await()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * These functions call static core methods and never touch a task instance, so they need
     * neither a URL nor a loaded task.
     */
    public companion object {

        /**
         * Exports the changes of the given [geodatabase] to a delta file at [outputPath].
         */
        public suspend fun exportDelta(
            geodatabase: Geodatabase,
            outputPath: String
        ): Result<Boolean> = runCatching {
            // The Boolean in the Result is the core's own value, so a successful Result may still
            // hold false.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreGeodatabaseSyncTask.exportDeltaAsync(
                    geodatabase.coreGeodatabase,
                    outputPath
                )
            )!!.await { element ->
                element.valueAsBool
            }
        }.onFailure { if (it is CancellationException) throw it }

        /**
         * Imports the delta file at [inputPath] into the given [geodatabase].
         */
        public suspend fun importDelta(
            geodatabase: Geodatabase,
            inputPath: String
        ): Result<List<SyncLayerResult>> = runCatching<List<SyncLayerResult>> {
            // The core list element is converted to a Kotlin list of SyncLayerResult entries.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreGeodatabaseSyncTask.importDeltaAsync(
                    geodatabase.coreGeodatabase,
                    inputPath
                )
            )!!.await { element ->
                element.valueAsArray.convertToPublic()
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Builds the public wrapper around an existing core object through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreGeodatabaseSyncTask, GeodatabaseSyncTask>(
        ::GeodatabaseSyncTask
    )
}
