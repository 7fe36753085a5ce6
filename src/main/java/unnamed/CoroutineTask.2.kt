/*
 * Runs one of several suspendable jobs picked by its kind byte: attaching a vector tile layer to a
 * map, a drag gesture loop, zooming to a layer's extent, driving a shared flow by its sharing
 * policy, fetching and caching session settings over HTTPS, a block under a mutex, a job that
 * replaces the previous one, table invalidation tracking, and a worker's foreground notification
 * update. Each constructor fills only the fields its kinds read and leaves the rest null, so a
 * kind must be built with a constructor that sets every field it casts. Kind 5 chains into another
 * task, passing it the parsed JSON through target.
 */
package unnamed

import android.content.Context
import android.preference.ListPreference
import android.util.Log
import android.view.View
import android.widget.ListView
import com.sytenix.geometry.Envelope
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * The rest of the merged CoroutineTask: the kinds that wait on missing types (kind 9, VreOptionActivity's
 * option load, is in CoroutineTask.kt).
 *
 * A suspendable task whose [kind] selects the work it runs; the captured
 * values are kept in [target], [primary], [secondary] and [owner].
 */
class CoroutineTask : suspend (Any?) -> Any? {
    /**
     * Values 0 to 9 pick a named job; every other value runs updateForeground.
     */
    val kind: Byte
    val target: Any?
    val primary: Any?
    val secondary: Any?
    val owner: Any?

    constructor(started: SharingStarted, upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) {
        // Kind 3 only; target holds the initial value, which launchSharing uses only on its
        // while-subscribed path.
        kind = 3
        primary = started
        secondary = upstream
        owner = shared
        target = initialValue
    }

    /**
     * Fits kinds that read nothing but owner, such as 0 (VectorMapLoader), 1 (DragHandlerNode) and
     * 4 (ServerSettings).
     */
    constructor(owner: Any?, kind: Byte) {
        this.kind = kind
        this.owner = owner
        target = null
        primary = null
        secondary = null
    }

    /**
     * Fits kind 6, which reads target as the Mutex and owner as the locked block.
     */
    constructor(target: Any?, owner: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
        this.owner = owner
        primary = null
        secondary = null
    }

    /**
     * Fits kinds 2, 7 and 8, which read primary, secondary and owner; target stays null, so kinds
     * 5 and 10 cannot use it.
     */
    constructor(primary: Any?, secondary: Any?, owner: Any?, kind: Byte) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.owner = owner
        target = null
    }

    /**
     * Fits kinds that read all four fields: fetchSettings (target is the follow-up task) and
     * updateForeground.
     */
    constructor(primary: Any?, secondary: Any?, target: Any?, owner: Any?, kind: Byte) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.target = target
        this.owner = owner
    }

    /**
     * The input is cast to the type its kind expects: a scope for 0, 1 and 7, a JSONObject for 4,
     * a collector for 8; the other kinds ignore it.
     */
    override suspend fun invoke(input: Any?): Any? = when (kind.toInt()) {
        0 -> loadVectorLayer(input as CoroutineScope)
        1 -> handleDragEvents(input as CoroutineScope)
        2 -> zoomToLayerExtent()
        3 -> launchSharing()
        4 -> storeFetchedSettings(input as JSONObject)
        5 -> fetchSettings()
        6 -> runLocked()
        7 -> runReplacingPrevious(input as CoroutineScope)
        8 -> observeTables(input as FlowCollector<*>)
        9 -> loadVreOptions()
        else -> updateForeground()
    }

    /**
     * The path comes from a block on the IO dispatcher. Then the tile cache loads, then the layer,
     * and the first load that fails is logged and ends the job without touching the map.
     */
    private suspend fun loadVectorLayer(scope: CoroutineScope) {
        val loader = owner as VectorMapLoader
        try {
            val path = withContext(Dispatchers.IO, MapLoaderTask(loader, 0)) as String
            val tileCache = VectorTileCache(path)
            if (tileCache.load().exceptionOrNull() != null) {
                AppLog.log()
                return
            }
            val layer = ArcGISVectorTiledLayer(tileCache)
            if (layer.load().exceptionOrNull() != null) {
                AppLog.log()
                return
            }
            // Checked after both loads, so a scope cancelled while they ran leaves vectorLayer and
            // the map's layers unchanged.
            scope.ensureActive()
            loader.vectorLayer = layer
            loader.mapView.map?.operationalLayers?.add(layer)
        } catch (e: CancellationException) {
            // Rethrown so the catch-all below does not turn a cancellation into a logged error.
            throw e
        } catch (e: Exception) {
            AppLog.log()
        }
    }

    /**
     * Each pass takes one event, and anything that is not a drag start is skipped. The relay runs
     * under the input mutex at user-input priority and overwrites the shared event holder with
     * later events until one ends the drag.
     */
    private suspend fun handleDragEvents(scope: CoroutineScope) {
        val node = owner as DragHandlerNode
        while (scope.isActive) {
            val event = ValueRef()
            event.value = node.events?.receive()
            val start = event.value as? DragStartEvent ?: continue
            node.onStart(start)
            try {
                val mutex = node.inputMutex
                mutex.runWithPriority(InputPriority.UserInput, ScopedTask(RelayTask(event, node), mutex, 2))
                // the relay stores the event that ended the drag
                when (val result = event.value) {
                    is DragStopEvent -> node.onStop(result)
                    is DragCancelEvent -> node.onCancel()
                }
            } catch (e: CancellationException) {
                // A cancellation during the drag is reported as a cancel. The loop goes on, and it
                // ends only when the scope itself is no longer active.
                node.onCancel()
            }
        }
    }

    /**
     * Suspends until the layer's load status passes LoadStatusCheck, then reads the full extent. A
     * null or failed extent means no zoom.
     */
    private suspend fun zoomToLayerExtent() {
        (primary as Layer).loadStatus.first(LoadStatusCheck())
        val extent = (secondary as ExtentSource).fullExtent()
        if (extent != null && extent.isSuccess) {
            val panel = owner as MapPanelState
            val envelope = extent.getOrThrow() as Envelope
            try {
                // The bottom padding clears the result drawer: with a visible height of 200 dp the
                // bottom gets 250, and the other sides get 50.
                val bottom = (panel.drawer as ResultDrawer).visibleHeightDp + 50
                MapNavigation.zoomer.zoomToEnvelope(envelope, 50, 50, bottom, 50, panel.mapView as MapView)
            } catch (e: Exception) {
                // a failed zoom keeps the current viewpoint
            }
        }
    }

    /**
     * SharingStarted objects are compared by identity. Eagerly collects at once and Lazily waits
     * for a subscriber. Any other policy maps the subscription counts to commands, drops a leading
     * run that matches MessageTask(3) and drops repeats. collectLatest then cancels the handling
     * of one command when the next arrives.
     */
    private suspend fun launchSharing() {
        val started = primary as SharingStarted
        @Suppress("UNCHECKED_CAST")
        val upstream = secondary as Flow<Any?>
        @Suppress("UNCHECKED_CAST")
        val shared = owner as MutableSharedFlow<Any?>
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return
        }
        if (started !== SharingStarted.Lazily) {
            shared.subscriptionCount
                .transformLatest(WhileSubscribedTransform(started))
                .dropWhile(MessageTask(3))
                .distinctUntilChanged()
                .distinctUntilChanged()
                .collectLatest(RelayTask(upstream, shared, target, 6))
            return
        }
        // Suspends until a subscription count passes SubscriberCountCheck, then collects upstream
        // into the shared flow with no later stop.
        shared.subscriptionCount.first(SubscriberCountCheck())
        upstream.collect(shared)
    }

    /**
     * Each key found under app_quality overwrites its cache entry, and an absent key leaves its
     * entry as it was. cache_duration is the exception: without it, 86400 is stored. The update
     * time is written on every call, after the values.
     */
    private suspend fun storeFetchedSettings(json: JSONObject) {
        val cacheDurationKey = SettingsCacheStore.cacheDurationKey
        val settings = owner as ServerSettings
        Log.d("SessionConfigFetcher", "Fetched settings: $json")
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null
        if (json.has("app_quality")) {
            val appQuality = json.get("app_quality") as JSONObject
            try {
                if (appQuality.has("sessions_enabled")) {
                    sessionsEnabled = appQuality.get("sessions_enabled") as Boolean
                }
                if (appQuality.has("sampling_rate")) {
                    // Any number is accepted here, so an integer 1 is stored as 1.0. The timeout
                    // and cache duration are cast straight to Int.
                    samplingRate = (appQuality.get("sampling_rate") as Number).toDouble()
                }
                if (appQuality.has("session_timeout_seconds")) {
                    sessionTimeoutSeconds = appQuality.get("session_timeout_seconds") as Int
                }
                if (appQuality.has("cache_duration")) {
                    cacheDuration = appQuality.get("cache_duration") as Int
                }
            } catch (e: JSONException) {
                Log.e("SessionConfigFetcher", "Error parsing the configs remotely fetched: ", e)
            }
        }
        if (sessionsEnabled != null) {
            settings.settingsCache().updateValue(SettingsCacheStore.sessionsEnabledKey, sessionsEnabled)
        }
        if (sessionTimeoutSeconds != null) {
            settings.settingsCache().updateValue(SettingsCacheStore.sessionTimeoutKey, sessionTimeoutSeconds)
        }
        if (samplingRate != null) {
            settings.settingsCache().updateValue(SettingsCacheStore.samplingRateKey, samplingRate)
        }
        if (cacheDuration != null) {
            settings.settingsCache().updateValue(cacheDurationKey, cacheDuration)
        } else {
            settings.settingsCache().updateValue(cacheDurationKey, 86400)
        }
        settings.settingsCache().updateValue(SettingsCacheStore.cacheUpdatedTimeKey, System.currentTimeMillis())
    }

    /**
     * Sends a GET with an Accept header for JSON plus each pair from the secondary map. On 200 the
     * body is read line by line, which drops the line breaks, parsed and handed to the target
     * task. Any other code or any exception goes to onFailure as a message, and the connection is
     * always disconnected.
     */
    private suspend fun fetchSettings() {
        val onFailure = owner as MessageTask
        var connection: HttpsURLConnection? = null
        try {
            connection = (primary as SettingsEndpoint).settingsUrl().openConnection() as HttpsURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Accept", "application/json")
            for ((key, value) in secondary as Map<*, *>) {
                connection.setRequestProperty(key as String, value as String)
            }
            val responseCode = connection.responseCode
            if (responseCode == 200) {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                try {
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                } finally {
                    reader.close()
                    inputStream.close()
                }
                val json = JSONObject(builder.toString())
                (target as CoroutineTask).invoke(json)
            } else {
                onFailure.invoke("Bad response code: $responseCode")
            }
        } catch (e: Exception) {
            onFailure.invoke(e.message ?: e.toString())
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * withLock releases the mutex even when the block throws. coroutineScope waits for every child
     * the block launches before the lock is released.
     */
    private suspend fun runLocked() {
        (target as Mutex).withLock {
            coroutineScope(ScopeBlockTask(owner, 2))
        }
    }

    /**
     * The factory runs before the entry is published. Any earlier entry's job is then cancelled
     * and awaited, so the earlier run has ended before this one invokes its block with the
     * factory's value.
     */
    private suspend fun runReplacingPrevious(scope: CoroutineScope): Any? {
        @Suppress("UNCHECKED_CAST")
        val slot = secondary as AtomicReference<JobEntry?>
        @Suppress("UNCHECKED_CAST")
        val factory = primary as (CoroutineScope) -> Any?
        val entry = JobEntry(scope.coroutineContext.job, factory.invoke(scope))
        val previous = slot.getAndSet(entry)
        if (previous != null) {
            previous.job.cancelAndJoin()
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return (owner as suspend (Any?) -> Any?).invoke(entry.value)
        } finally {
            // clear the slot unless a newer entry has replaced this one
            while (!slot.compareAndSet(entry, null) && slot.get() === entry) {
            }
        }
    }

    /**
     * Registers interest in each table before observing. A count that goes from 0 to 1 sets
     * pendingSync: table 3 at 0 becomes 1 and marks it. A sync runs in the database's query
     * context if anything changed or a sync is pending or requested.
     */
    private suspend fun observeTables(collector: FlowCollector<*>): Nothing {
        val observer = primary as InvalidationObserver
        val tableIds = secondary as IntArray
        val counter = observer.tableCounter
        counter.lock.lock()
        val needsSync = try {
            var changed = false
            for (tableId in tableIds) {
                // The postfix increment returns the old count, so the test sees the value before
                // registration.
                if (counter.counts[tableId]++ == 0L) {
                    counter.pendingSync = true
                    changed = true
                }
            }
            changed || counter.pendingSync || counter.syncRequested
        } finally {
            counter.lock.unlock()
        }
        if (needsSync) {
            val context = QueryContexts.contextFor(observer.database, false)
            withContext(context, SyncTask(observer, 4))
        }
        try {
            @Suppress("UNCHECKED_CAST")
            observer.invalidations.observe(
                TableChangeCollector(ValueRef(), collector, owner as Array<String>, tableIds)
            )
        } finally {
            // release the tables registered above
            counter.lock.lock()
            try {
                for (tableId in tableIds) {
                    // The postfix decrement returns the old count, so 1 means this was the last
                    // registration for that table, and the release marks a sync.
                    if (counter.counts[tableId]-- == 1L) {
                        counter.pendingSync = true
                    }
                }
            } finally {
                counter.lock.unlock()
            }
        }
    }

    /**
     * Fails when the worker gives no foreground info. Otherwise the notification update is posted
     * on the serial executor and wrapped in a future. A future that is already done returns its
     * result at once, and otherwise the coroutine suspends until a listener resumes it.
     */
    private suspend fun updateForeground(): Any? {
        val workerClassName = (secondary as WorkSpecEntry).workerClassName
        val worker = primary as BackgroundWorker
        val info = WorkerFutures.awaitResult(worker.foregroundInfoAsync(), worker)
            ?: throw IllegalStateException(
                "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
            )
        WorkLogger.get().debug(ForegroundUpdates.TAG, "Updating notification for $workerClassName")
        val updater = target as ForegroundUpdater
        val context = owner as Context
        val id: UUID = worker.params.id
        val executor = updater.taskExecutor.serialExecutor as SerialTaskExecutor
        val future = FutureAdapters.getFuture(
            ResolverTask(executor, ForegroundUpdateTask(updater, id, info, context), 2)
        )
        val delegate = future.delegate
        try {
            if (delegate.isDone) {
                return FutureCore.getDone(future)
            }
        } catch (e: ExecutionException) {
            // Rethrows the underlying failure instead of the ExecutionException wrapper.
            throw e.cause!!
        }
        return suspendCancellableCoroutine<Any?> { continuation ->
            delegate.addListener(FutureResumeListener(future, continuation, 15), SameThreadExecutor.INSTANCE)
            // A cancelled coroutine hands its cancellation to FutureCancelHandler with the future.
            continuation.invokeOnCancellation(FutureCancelHandler(future, 21))
        }
    }
}
