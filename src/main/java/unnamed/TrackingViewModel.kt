package unnamed

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts and binds TrackingService on creation, so tracking can outlive this view model; UI state
 * is exposed as read-only flows.
 */
class TrackingViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context = application

    private val _isBound = MutableStateFlow(false)
    val isBound = _isBound.asStateFlow()

    private val _trackingStatus = MutableStateFlow(TrackingState(TrackRecordingStatus.INIT))
    /**
     * WhileSubscribed(5_000) keeps the upstream alive for 5 seconds after the last collector
     * leaves, so a quick resubscribe does not restart it.
     */
    val trackingStatus = _trackingStatus.asStateFlow().map { state ->
        state.status
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), TrackRecordingStatus.INIT)

    init {
        trackingStatus.map { status ->
            status == TrackRecordingStatus.RUNNING
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    }

    /**
     * PAUSED counts as tracking, so a paused session still reads as active.
     */
    val isTracking = trackingStatus.map { status ->
        status == TrackRecordingStatus.RUNNING
                || status == TrackRecordingStatus.PAUSED
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _trackingData = MutableStateFlow(AlarmEvent())
    val trackingData = _trackingData.asStateFlow()

    private val _trackingStats = MutableStateFlow(TrackingPoint(0L, 0f))
    val trackingStats = _trackingStats.asStateFlow()

    private val _trackingAlert = MutableStateFlow<TrackingPoint?>(null)
    val trackingAlert = _trackingAlert.asStateFlow()

    var sessions: List<AlarmEvent> = emptyList<AlarmEvent>()
    /**
     * Starts as the same empty list as sessions; reassigning either later does not change the
     * other.
     */
    var recentSessions: List<AlarmEvent> = sessions

    var service: TrackingService? = null
        private set
    private var isServiceBound: Boolean = false

    private val connection = MultiServiceConnection(this)

    init {
        val context = this.context
        val startIntent = Intent(context, TrackingService::class.java)
        // Started before binding, so the service keeps running after unbind unless it stops itself
        // in onCleared.
        context.startService(startIntent)
        val bindIntent = Intent(context, TrackingService::class.java)
        val flags = Context.BIND_AUTO_CREATE
        val res = context.bindService(bindIntent, connection, flags)
        if (!res) {
            AppLog.warn()
        } else {
            // Set on a successful bind request, so onCleared unbinds even if onServiceConnected
            // never ran.
            isServiceBound = true
        }
    }

    private class MultiServiceConnection(private val owner: TrackingViewModel) :
        ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The binder must be TrackingBinder; any other binder throws
            // ClassCastException here.
            val binder = service as TrackingBinder
            owner.service = binder.getService()
            owner.isServiceBound = true
            owner._isBound.value = true
            // The service's state becomes this view model's tracking status.
            owner.viewModelScope.launch { TrackingService.sharedStateFlow.collect { owner._trackingStatus.value = it } }
            // The service's current track (the recording, or an imported route) becomes this view model's track.
            owner.viewModelScope.launch { binder.getService().trackingDataOwner.currentEntry.collect { owner._trackingData.value = it } }
            // The service's running totals (distance and time) become this view model's stats.
            owner.viewModelScope.launch { binder.getService().trackingDataOwner.stateFlow.collect { owner._trackingStats.value = it } }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            owner.isServiceBound = false
            owner._isBound.value = false
        }
    }

    public override fun onCleared() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the flag check.
        if (isServiceBound) {
            context.unbindService(connection)
            isServiceBound = false
        }
        // A service that is still tracking keeps running on its own
        if (!(service?.isTracking() ?: false)) {
            // The state is reset to INIT before the idle service stops itself.
            service?.setTrackingState(TrackRecordingStatus.INIT)
            (service as? Service)?.stopSelf()
        }
    }

    fun startTracking(
        profileId: String,
        interval: Int,
        accurate: Boolean,
        limit: Boolean,
        openId: Long? = null,
        idList: LongArray? = null,
    ) {
        viewModelScope.launch {
            // A view model made for this call is still binding: the service is awaited.
            isBound.first { it }
            // The service raises its active flag once it has looked for an unfinished track to
            // restore: the new track is written after that, so the restore does not start it too.
            TrackingService.sharedActiveFlow.first { it }
            val current = service ?: return@launch
            // A new track row; the points of the tracks it continues (openId, idList) move into it.
            val entry = withContext(Dispatchers.IO) {
                val db = TrackingDatabase.getInstance(context)
                val track = AlarmEvent(name = profileId, interval = interval.toLong(), isEnableP5Me = accurate,
                    isAutoUpload = limit, date = System.currentTimeMillis())
                val id = db.getTrackingDao().insertTrack(track)
                accumulateDistance(db, listOfNotNull(openId) + (idList?.toList() ?: emptyList()), id)
                track.copy(id = id)
            }
            current.startTracking(entry, true)
            _trackingData.value = entry
        }
    }

    fun stopTracking() {
        // Jobs and the location callback are stopped first, so no late update changes the stored
        // stats after they are read.
        service?.let {
            val loop = it.trackingJob
            loop?.cancel()
            val owner = it.trackingDataOwner
            owner.updateJob?.cancel()
            val source = owner.locationSource
            source.state = SourceState.STOPPED
            source.callback = null
            // The stored stats supply the final distance and duration of the entry.
            val stored = owner.statsStore.load()
            val entry = owner.currentEntry.value.copy(
                totalDistance = stored.distance,
                totalDuration = stored.duration
            )
            owner.updateEntry(entry)
            val stats = TrackingPoint(entry.totalDuration, entry.totalDistance)
            owner.statsStore.save(stats)
            owner.stats.value = stats
            // Runs in the owner's scope, not viewModelScope, so clearing this view model does not
            // cancel the write.
            owner.scope.launch(Dispatchers.IO) {
                // A loop pass already under way still stores its totals with the track unfinished:
                // it ends first, so the finished track is written last.
                loop?.join()
                owner.saveEntry(entry)
            }
            it.setTrackingState(TrackRecordingStatus.STOPPED)
            AppLog.info()
            it.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            // The wake lock is released only while held, then dropped.
            if (it.wakeLock?.isHeld == true) {
                it.wakeLock?.release()
                it.wakeLock = null
            }
        }
        service?.let {
            val entry = it.trackingDataOwner.savedEntry.value
            // UI state changes only when a saved entry exists; stats are applied only if also
            // present.
            if (entry != null) {
                _trackingData.value = entry
                service?.let { current ->
                    val stats = current.trackingDataOwner.savedStats.value
                    if (stats != null) {
                        _trackingStats.value = stats
                    }
                }
                trackingInfo = entry
                recentSessions = listOfNotNull(entry)
            }
        }
    }

    var trackingInfo: AlarmEvent? = null

    /** Tracks read from an imported GPX file and not yet saved. */
    var importedTracks: List<GpxTrack> = emptyList()

    /**
     * Moves the points of the given sessions into [targetId] and returns how many
     * points the target session gained.
     */
    suspend fun accumulateDistance(
        dao: TrackingDatabase,
        ids: List<Long>,
        targetId: Long
    ): Long {
        val entries = ids.mapNotNull { id -> dao.getTrackingDao().findById(id) }
        var total = 0L
        // Sessions are merged in ascending id order.
        for (entry in entries.sortedBy { it.id }) {
            // Read before the move, so markSegmentStart flags where the moved points begin.
            val lastOrder = dao.getRouteDao().getMaxOrder(targetId)
            val countBefore = dao.getRouteDao().countPoints(targetId)
            dao.getRouteDao().movePoints(targetId, entry.id)
            val countAfter = dao.getRouteDao().countPoints(targetId)
            // A session that adds no points leaves no segment mark. Example: target at 10 points,
            // 4 moved, total grows by 4.
            if (countAfter > countBefore) {
                dao.getRouteDao().markSegmentStart(targetId, lastOrder)
                total = countAfter - countBefore + total
            }
        }
        return total
    }
}
