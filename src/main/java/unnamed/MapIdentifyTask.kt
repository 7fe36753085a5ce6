package unnamed

import android.content.res.Configuration
import android.widget.Toast
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressIdentifyVo
import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo
import hk.gov.teldavia.mymaphk.vo.FaciIdentifyVo
import hk.gov.teldavia.mymaphk.vo.IdentifyVo
import hk.gov.teldavia.mymaphk.vo.LotIdentifyVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapIdentifyTask {

    /**
     * Returns Nothing, so it only ends by throwing, such as on cancellation.
     */
    suspend fun startInputSession(
        scope: CoroutineScope,
        session: InputSessionScope,
        initializeRequest: ((MapState) -> Unit)?,
        adapter: TextInputAdapter,
        positionSource: PositionSource,
    ): Nothing {
        val handler = InputDelegate(session.view)
        val state = MapState(session.view, ScreenPositionMapper(positionSource), handler)

        // Handwriting is watched only on API 34 and later.
        if (SdkVersions.isApi34OrLater) {
            scope.launch {
                adapter.watchHandwriting(handler)
            }
        }

        // The initializer sees the state before it is published as the current request.
        initializeRequest?.invoke(state)
        // The request stays current only while the input method session runs
        adapter.currentRequest = state
        try {
            session.startInputMethod(state)
        } finally {
            adapter.currentRequest = null
        }
    }

    suspend fun trackGesture(
        gestureScope: GestureScope,
        tracker: GestureTracker,
        node: GestureNode,
        input: GestureInput,
        job: Job,
    ) {
        tracker.startValue = node.resolveStart(input)
        val onStart = GestureStartCallback(node, job, gestureScope, 4)
        val onEnd = GestureEndCallback(node, tracker, input, 3)
        tracker.track(onStart, onEnd)
    }

    suspend fun collectInputUpdates(
        state: EditorState,
        source: EditorSource,
        service: InputService,
        options: InputOptions,
        callbacks: InputCallbacks,
    ) {
        try {
            val reader = SourceReader(source, 1)
            val emitter = SnapshotEmitter(reader, null)
            val flow = EmitterFlow(emitter, 2)
            flow.collect(StateCollector(state, service, options, callbacks, 1))
        } finally {
            // The session is finished whether collection ends, fails or is cancelled.
            EditorSessions.finish(state)
        }
    }

    suspend fun bringSelectionIntoView(
        requester: ViewRequester,
        value: EditorValue,
        state: EditorState,
        layout: LayoutProxy,
        mapping: OffsetMapper,
    ) {
        val delegate = state.textDelegate
        val layoutResult = layout.value
        val end = mapping.toTransformed(TextRanges.max(value.selection))
        // An offset at the text end has no character box, so the box of the character before it is
        // used.
        val bounds = if (end < layoutResult.input.text.value.length) {
            layoutResult.boundsOf(end)
        } else if (end != 0) {
            layoutResult.boundsOf(end - 1)
        } else {
            // Empty text: use a 1px wide box as tall as a default line
            val size = TextMeasure.defaultSize(delegate.style, delegate.density, delegate.fontResolver)
            // The mask keeps the low 32 bits of the packed size as the height.
            Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.bringIntoView(bounds)
    }

    suspend fun identifyLocation(controller: MapController, point: Point, query: String) {
        val mapView = controller.mapView as MapView
        var identified: List<IdentifyVo>? = withContext(Dispatchers.IO) {
            controller.identify(query)
        }

        if (identified != null) {
            val resources = mapView.context.resources
            // The point is read as HK1980 Grid: y is northing, x is easting.
            val northing = point.y
            val easting = point.x

            val coordinateVo = CoordinateIdentifyVo().apply {
                setHeader(resources.getString(R.string.identify_coordinate_title))
                setCheader(resources.getString(R.string.identify_coordinate_title))
                setNorthing(northing)
                setEasting(easting)
                // HK1980 Grid (2326) to WGS84 (4326)
                val hk80 = Point(easting, northing, SpatialReference(2326))
                val wgs84 = GeometryEngine.projectOrNull(
                    hk80,
                    SpatialReference(4326),
                ) as Point
                setLatitude(wgs84.y)
                setLongitude(wgs84.x)
                setType("COORDINATE")
            }

            val results = ArrayList<IdentifyVo>()
            results.addAll(identified)
            // The coordinate entry always comes after the identified items.
            results.add(coordinateVo)
            identified = results

            for (item in results) {
                when (item) {
                    is LotIdentifyVo -> {
                        item.setType("LOT")
                        item.setHeader(mapView.context.getString(R.string.lot_or_gla))
                        val ctx = mapView.context
                        val locale = LocaleUtils.get(ctx)
                        val config = Configuration(ctx.resources.configuration)
                        item.setCheader(
                            SpecialEffectsUtils.getLocalizedString(
                                config, locale, ctx, config, R.string.lot_or_gla,
                            ),
                        )
                    }
                    is FaciIdentifyVo -> item.setType("FACI")
                    is AddressIdentifyVo -> item.setType("ADDRESS")
                }
            }

            // Any open callout is closed before new results are shown.
            if (mapView.callout.isVisible) {
                mapView.callout.dismiss()
            }
            if (results.size > 0) {
                controller.uiRunner.post {
                    controller.showResults(identified, point)
                }
            }
            AnalyticsTracker.track("Map > Long Press (Identify a location) (#B186167F)")
        } else {
            // A null identify result means failure and only shows a toast.
            identifyFailed(mapView)
        }
    }

    suspend fun identifyFailed(mapView: MapView) {
        Toast.makeText(mapView.context, R.string.identify_failed, Toast.LENGTH_SHORT).show()
    }

    suspend fun runRecomposition(
        scope: CoroutineScope,
        runner: CompositionRunner,
        block: suspend CoroutineScope.(FrameClock) -> Unit,
        frameClock: FrameClock,
    ) {
        val callingJob = scope.coroutineContext.job
        // Under the lock, a stored close cause is rethrown, and a shut-down runner or a second
        // concurrent run is rejected. Only then does the calling job claim the runner.
        synchronized(runner.stateLock) {
            val closeCause = runner.closeCause
            if (closeCause != null) {
                throw closeCause
            }
            if (runner.state.value <= RunnerState.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (runner.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            runner.runnerJob = callingJob
            runner.deriveStateLocked()
        }

        // Register an apply observer with the global snapshot state
        val observer = ApplyObserver(runner, 6)
        SnapshotState.advanceGlobal(SnapshotState.emptyAction)
        synchronized(SnapshotState.lock) {
            SnapshotState.applyObservers = SnapshotState.applyObservers + observer
        }
        val observerHandle = ObserverHandle(observer, 20)

        // Append this runner's info to the shared linked set of running runners
        val info = runner.info
        var current: OrderedSet
        var updated: OrderedSet
        val running = CompositionRunner.runningRunners
        // Lock-free append: retry until the set is unchanged or the swap succeeds. An info already
        // present leaves the set as it is.
        do {
            current = running.value
            val links = current.links
            updated = if (links.containsKey(info)) {
                current
            } else if (current.isEmpty()) {
                // A lone entry is both first and last, with ChainEnd on both sides.
                OrderedSet(info, info, links.put(info, Links(ChainEnd, ChainEnd)))
            } else {
                // Appending links the old last forward to info and info back to it, and info
                // becomes the new last.
                val last = current.last
                val lastLinks = links[last] as Links
                OrderedSet(
                    current.first,
                    info,
                    links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, ChainEnd)),
                )
            }
        } while (current !== updated && !running.compareAndSet(current, updated))

        try {
            val compositions = synchronized(runner.stateLock) {
                runner.knownCompositions()
            }
            for (index in 0 until compositions.size) {
                // Every known composition is invalidated before the block runs.
                compositions[index].invalidateAll()
            }
            coroutineScope {
                block(frameClock)
            }
        } finally {
            // Cleanup runs on any exit: the observer is removed, the job released and the runner
            // removed from the running set.
            observerHandle.dispose()
            synchronized(runner.stateLock) {
                // The job is cleared only if it is still the one set by this call.
                if (runner.runnerJob === callingJob) {
                    runner.runnerJob = null
                }
                runner.deriveStateLocked()
            }
            RunnerRegistry.removeRunning(runner.info)
        }
    }

    suspend fun collectLoadStatus(
        scope: CoroutineScope,
        layer: FeatureLayer,
        callback: LayerLoadCallback,
        holder: LayerHolder,
        registry: LayerRegistry,
    ): Nothing {
        // Returns Nothing: collecting load status never returns normally.
        layer.loadStatus.collect(StateCollector(scope, callback, holder, registry))
    }

    suspend fun runGestureLoop(
        scope: CoroutineScope,
        target: GestureTarget,
        pressHandler: PressHandler,
        releaseHandler: ReleaseHandler,
        state: GestureState,
    ) {
        GestureLoops.awaitEach(target, GestureLoopBody(scope, pressHandler, releaseHandler, state, null))
    }
}
