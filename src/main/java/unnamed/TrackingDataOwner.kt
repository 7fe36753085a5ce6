package unnamed

import android.content.Context
import com.sytenix.location.Location
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Whether the location updates of a recording are delivered. */
enum class SourceState {
    STARTED,
    STOPPED,
}

/** Where the tracking service's location updates go while they are delivered. */
class LocationFeed {
    var state = SourceState.STOPPED
    var callback: ((Location) -> Unit)? = null
}

/**
 * The data of the tracking service's current recording: the track (currentEntry), its running
 * totals (session, published on stateFlow), the location updates (updateJob into locationSource)
 * and the recorder that stores each location.
 */
class TrackingDataOwner(private val service: TrackingService, val scope: CoroutineScope) {
    val context: Context get() = service
    val currentEntry = MutableStateFlow(AlarmEvent())
    val savedEntry = MutableStateFlow<AlarmEvent?>(null)
    val stats = MutableStateFlow<TrackingPoint?>(null)
    val savedStats: StateFlow<TrackingPoint?> get() = stats
    val stateFlow = MutableStateFlow(TrackingPoint(0L, 0f))
    var session = TrackingSession(16, false)
    val statsStore: TrackingSession get() = session
    var previousSample: Location? = null
    var elapsedTime = 0L
    /** Set until the service has looked for an unfinished track to restore. */
    var restorePending = true
    val manager = LocationRecorder(this)
    val locationSource = LocationFeed()
    /** Each stored location, for the map's live track (TrackingController.updateLocation). */
    val recorded = MutableSharedFlow<Location>(extraBufferCapacity = 64)
    var updateJob: Job? = null

    fun attach(entry: AlarmEvent) {
        currentEntry.value = entry
        savedEntry.value = null
    }

    fun reset() {
        session = TrackingSession(16, false)
        stateFlow.value = session.snapshot()
        stats.value = null
    }

    fun updateEntry(entry: AlarmEvent) {
        currentEntry.value = entry
        savedEntry.value = entry
    }

    /** Stores the stopped track with its totals. */
    fun saveEntry(entry: AlarmEvent) {
        TrackingDatabase.getInstance(context).getTrackingDao().updateTrack(entry.copy(isFinished = true))
    }

    /**
     * Starts (or restarts after a pause) the delivery of device locations: the first location that
     * follows opens a new segment and adds no distance.
     */
    fun startUpdates() {
        manager.firstPoint = true
        locationSource.state = SourceState.STARTED
        locationSource.callback = { location -> onLocation(location) }
        updateJob?.cancel()
        updateJob = scope.launch(DispatcherHolder.background) {
            val source = service.lazyBinder.value
            source.start()
            source.locationChanged.collect { location ->
                if (locationSource.state == SourceState.STARTED) locationSource.callback?.invoke(location)
            }
        }
    }

    private fun onLocation(location: Location) {
        val previous = previousSample
        // The source replays its earlier locations to a new collector: those are skipped.
        if (previous != null && !location.timestamp.isAfter(previous.timestamp)) return
        if (previous != null && !manager.firstPoint) {
            val result = FloatArray(1)
            android.location.Location.distanceBetween(
                previous.position.y, previous.position.x, location.position.y, location.position.x, result
            )
            // The tracking loop writes the same segment's time from another thread: both change it
            // under the session's lock, so neither overwrites the other's change.
            val current = session
            synchronized(current) {
                current.start = current.start.copy(distance = current.start.distance + result[0])
            }
        }
        previousSample = location
        manager.save(location)
        recorded.tryEmit(location)
        stateFlow.value = session.snapshot()
    }
}
