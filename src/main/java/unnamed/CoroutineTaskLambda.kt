package unnamed

import com.sytenix.data.Feature
import com.sytenix.data.QueryParameters
import com.sytenix.data.ServiceFeatureTable
import hk.gov.teldavia.mymaphk.theme.election.VrePollingActivity
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun runInScope(worker: ScopedWorker) {
    coroutineScope(ScopedWorkerBlock(worker, null, 4))
}

// Collecting the source never completes
internal suspend fun runSourceTask(watcher: SourceWatcher) {
    val holder = ValueHolder()
    watcher.source.updates.collect(SourceCollector(holder, watcher, 2))
}

// Adds the time passed since the last tick to the tracked duration once a second
internal suspend fun runTimerLoop(owner: TrackingDataOwner) {
    delay(1000L)
    while (true) {
        try {
            val timer = owner.timer
            val timeInMillis = Calendar.getInstance().timeInMillis
            // If lastTickTime is null this throws, the error is logged, and the loop keeps ticking
            // without updating the timer until a tick time is set.
            val elapsed = timeInMillis - timer.lastTickTime!!
            timer.duration?.let { it.millis += elapsed }
            // Moving the tick time forward means each pass adds only its own interval: ticks at
            // 5000 and 6000 add 1000.
            timer.lastTickTime = timeInMillis
            owner.timerFlow.value = owner.timer.toState()
        } catch (ex: Exception) {
            AppLog.error()
        }
        delay(1000L)
    }
}

internal suspend fun runDataStoreTask(task: DataStoreTask) {
    task.run()
}

internal suspend fun runConditionCheckTask(checker: UploadConditionChecker) {
    val stateFlow = checker.stateFlow
    // LOADING is shown while the checks run. Their result then replaces it.
    stateFlow.value = UploadState.LOADING
    if (checker.evaluateAll()) {
        stateFlow.value = UploadState.UPLOAD_COMPLETED
    } else {
        stateFlow.value = UploadState.ERROR_RETRY_UPLOAD
    }
}

internal suspend fun loadFeatures(table: ServiceFeatureTable): List<Feature> {
    val parameters = QueryParameters()
    // "1=1" matches every row. Without geometry, only the listed attributes are fetched.
    parameters.whereClause = "1=1"
    parameters.returnGeometry = false
    val iterable = listOf("OBJECTID", "PLANNO", "RCOM_ENAME", "RCOM_CNAME", "VIL_ENAME", "VIL_CNAME", "HAD_DISTRICT_ENAME", "HAD_DISTRICT_CNAME", "X", "Y")
    // A failed query throws to the caller instead of returning an empty list.
    val result = table.populateFromService(parameters, false, iterable).getOrThrow()
    return result.map { it }
}

// Loads the polling stations off the main thread and picks the texts of the current language
internal suspend fun loadPollingStations(activity: VrePollingActivity): List<VrePollingStation> {
    val url = ApiConstants.POLLING_DATA_URL
    val type = PollingStationListType().type
    // A null or empty list yields an empty result.
    val stations = withContext(Dispatchers.IO, ReadTextFlow(activity, url, type, null, 1)) as List<PollingStation>?
    if (stations == null || stations.isEmpty()) {
        return emptyList()
    }
    // Every language other than "en" gets the Tc texts.
    val equals = "en" == LocaleUtils.getLanguage(activity)
    return stations.map { station ->
        VrePollingStation(
            station.planNo ?: "",
            (if (!equals) station.stationNameTc else station.stationNameEn) ?: "",
            (if (!equals) station.stationAddressTc else station.stationAddressEn) ?: "",
            station.stationCode ?: "",
            (if (!equals) station.pollingDateTc else station.pollingDateEn) ?: "",
            station.statusFlag == "Y",
            station.villageCode ?: 0,
            station.pdfUrl ?: "",
            station.zoomLevel ?: 0,
            station.etype ?: "",
            station.firstFeatureFlag == 1,
            station.secondFeatureFlag == 1,
            station.thirdFeatureFlag == 1,
            (if (!equals) station.districtTc else station.districtEn)?.trim() ?: "",
            (if (!equals) station.rcomTc else station.rcomEn)?.trim() ?: "",
            (if (!equals) station.vilMarketTc else station.vilMarketEn)?.trim() ?: "",
            station.districtNo ?: "",
            station.rcomNo ?: "",
            station.vilMarketNo ?: "",
            station.vcode ?: "",
            station.mapX?.toInt() ?: 0,
            station.mapY?.toInt() ?: 0
        )
    }
}
