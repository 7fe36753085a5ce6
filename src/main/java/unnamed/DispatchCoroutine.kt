package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import hk.gov.teldavia.mymaphk.theme.election.VrePollingActivity
import hk.gov.teldavia.sos.MainActivity
import hk.gov.teldavia.sos.SplashActivity
import hk.gov.teldavia.sos.intro.IntroActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several screens and services; [variant] selects which body runs.
 * The variants here are the ones the program selects: 1 saves the onboarding's user name, 4 is
 * the P5Me entry, 7 imports a GPX file into the tracking panel, 8 saves the imported track, 18 reloads
 * VreOptionActivity's market towns, 19 loads VrePollingActivity's 2027 stations. The merged class's
 * other variants wait in DispatchCoroutine.2.kt on types not
 * in the build.
 */
class DispatchCoroutine : suspend (CoroutineScope) -> Unit {
    val variant: Byte
    var captured: Any? = null
    val argument: Any?

    constructor(argument: Any?, continuation: Continuation<Any?>?, variant: Byte) {
        this.variant = variant
        this.argument = argument
    }

    constructor(
        captured: Any?,
        argument: Any?,
        continuation: Continuation<Any?>?,
        variant: Byte
    ) {
        this.variant = variant
        this.captured = captured
        this.argument = argument
    }

    /** VreOptionActivity's market-town reload for a where clause (variant 18). */
    constructor(activity: VreOptionActivity, selection: String) : this(activity, selection, null, 18.toByte())

    /** VrePollingActivity's 2027 polling-station load (variant 19). */
    constructor(activity: VrePollingActivity) : this(activity, null, 19.toByte())

    override suspend fun invoke(scope: CoroutineScope) {
        val argument = this.argument
        when (variant.toInt()) {
            1 -> {
                val name = captured as String
                // NameFragment in this variant's other form: the onboarding's user-name slide.
                val fragment = argument as NameEditFragment
                // Only a failure of the remote submit reaches the catch and shows the generic
                // error alert.
                try {
                    val deviceId = fragment.prefsWrapper.savedId()
                    // The device is renamed on the recipient API (UpdateDeviceRequest).
                    val updated = RecipientApiClient(PrefsHolder(0), 1).runUpdate(deviceId, name)
                    // The name is stored locally only when the submit returns true. False leaves
                    // the saved name unchanged.
                    if (updated) {
                        fragment.prefsWrapper.preferences().edit().putString("NAME", name).apply()
                    }
                    return
                } catch (e: Exception) {
                    val context = fragment.requireContext()
                    val message = context.getString(R.string.alert_generic_error)
                    val title = context.getString(R.string.title_error)
                    ErrorDialog.showError(context, message, title)
                }
                return
            }
            18 -> {
                val activity = captured as VreOptionActivity
                val selection = argument as String
                // The market towns of the chosen district and rural committee (VreOptionsLoader 1).
                val pair = withContext(Dispatchers.IO) {
                    VreOptionsLoader(activity, selection, activity, 1.toByte()).loadRreData()
                }
                val labels = pair.first
                val keys = pair.second
                // Labels and keys come from one loaded pair and are passed on together.
                withContext(Dispatchers.Main) { activity.setMarkettownOptions(labels, keys) }
                return
            }
            19 -> {
                val activity = argument as VrePollingActivity
                captured = activity
                val loaded = withContext(Dispatchers.IO) { loadPollingStations(activity) }
                // Once stations are loaded, the button is shown and the loading view is hidden.
                withContext(Dispatchers.Main) {
                    activity.facilities = loaded
                    activity.findViewById<View>(R.id.vre_btn).visibility = View.VISIBLE
                    activity.vreLoadingView.visibility = View.GONE
                }
                return
            }
            4 -> {
                val activity = argument as SplashActivity
                val context: Context = activity
                captured = activity
                CrashLogHolder.logger.log(activity.prefsWrapper.savedId())
                // The registration call is skipped when app.version is at least 1 and a device
                // id is stored. Otherwise the background block runs on the IO dispatcher and
                // its Boolean decides.
                val registered = if (activity.prefsWrapper.preferences().getInt("app.version", 0) >= 1 &&
                    activity.prefsWrapper.savedId().length != 0
                ) {
                    true
                } else {
                    val prefs = PrefsWrapper(activity, 2.toByte())
                    withContext(Dispatchers.IO) { registerDevice(prefs) }
                }
                // A failed registration only shows an alert and leaves the activity open. The
                // activity is finished only after the next screen has been started.
                if (!registered) {
                    val message = context.getString(R.string.alert_add_device_error)
                    val builder = ThemedDialogBuilder(context, 0)
                    builder.setMessage(message)
                    builder.setPositiveButton(android.R.string.ok, null)
                    builder.create().show()
                } else {
                    // ContextChecker in the other form: the monitoring permissions are held.
                    val ready = PermissionStatus(context).isGranted()
                    val defaultLanguage = "tc"
                    var launchedMain = false
                    if (ready) {
                        val prefs = PrefsWrapper(activity, 2.toByte())
                        // The main screen needs a ready context, a non-empty saved name and at
                        // least one item. If any of these is missing, the user goes to the intro
                        // screen.
                        if (prefs.savedName().length != 0 && !prefs.savedRecipients().isEmpty()) {
                            val intent = activity.intent
                            val mainIntent = Intent(context, MainActivity::class.java)
                            val language = intent.getStringExtra("LANG")
                            // The LANG extra is passed on, defaulting to "tc" when absent.
                            mainIntent.putExtra("LANG", language ?: defaultLanguage)
                            activity.startActivity(mainIntent)
                            launchedMain = true
                        }
                    }
                    if (!launchedMain) {
                        val intent = activity.intent
                        val introIntent = Intent(context, IntroActivity::class.java)
                        val language = intent.getStringExtra("LANG")
                        introIntent.putExtra("LANG", language ?: defaultLanguage)
                        activity.startActivity(introIntent)
                    }
                    activity.finish()
                }
                return
            }
            7 -> {
                val uri = argument as Uri
                val fragment = captured as TrackingFragment
                // A recording that is still running is stopped before the route is imported.
                if (fragment.viewModel.isTracking.value) {
                    fragment.viewModel.stopTracking()
                }
                val context = fragment.requireContext()
                var fileName = FileNames.displayName(context, uri)
                if (fileName == null) {
                    // Falls back to "No File" when no display name can be read for the uri.
                    fileName = "No File"
                }
                val routeTracking = fragment.routeTracking
                // A file that cannot be read or parsed shows the generic error alert and imports
                // nothing, so the shown route stays.
                val route = try {
                    routeTracking.importGpx(uri, fileName)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ErrorDialog.showError(context, context.getString(R.string.alert_generic_error), context.getString(R.string.title_error))
                    return
                }
                fragment.viewModel.importedTracks = route.tracks
                val model = fragment.viewModel
                val summary = route.stats
                val name = route.name
                // Importing replaces any saved record and recorded points, so only the imported
                // route remains in the model.
                model.trackingInfo = null
                model.recentSessions = emptyList()
                val service = model.service
                // Service-side state is updated only when a service is bound. The fragment is
                // redrawn either way.
                if (service != null) {
                    val dataOwner = service.trackingDataOwner
                    val distance = summary.distance
                    val duration = summary.duration
                    // Dated when imported, as a recording is dated when it starts.
                    dataOwner.currentEntry.value = AlarmEvent(name = name, date = System.currentTimeMillis(), totalDistance = distance, totalDuration = duration, isFinished = true)
                    dataOwner.stateFlow.value = summary
                    dataOwner.stats.value = summary
                    service.setTrackingState(TrackRecordingStatus.STOPPED)
                }
                fragment.syncTrackingState()
                fragment.updateControlsVisibility()
                return
            }
            8 -> {
                val fragment = argument as TrackingFragment
                val context = fragment.requireContext()
                // The loading dialog cannot be cancelled. It is dismissed after the save.
                val builder = DialogBuilder(context, 0)
                val params = builder.params
                params.view = null
                params.viewLayoutResId = R.layout.loading
                params.cancelable = false
                val dialog = builder.create()
                dialog.show()
                try {
                    val routeTracking = fragment.routeTracking
                    val points = fragment.viewModel.importedTracks
                    val record = fragment.viewModel.trackingData.value
                    // The save runs on the IO dispatcher with the current record and the imported
                    // points.
                    val saved = withContext(Dispatchers.IO) { TrackingSaver(routeTracking, record, points).save(this) }
                    fragment.viewModel.importedTracks = emptyList()
                    fragment.viewModel.trackingInfo = saved
                    fragment.syncTrackingState()
                } finally {
                    dialog.dismiss()
                }
                return
            }
        }
    }

    /**
     * SuspendingTaskContinuation's case 25 in place (the background block of variant 4): the
     * device is registered under the saved name (AddDeviceRequest). On success the returned id is
     * stored under "uuid" and "app.version" is set to 1, then true is returned; any failure of
     * the call returns false without touching the preferences.
     */
    private suspend fun registerDevice(c: PrefsWrapper): Boolean {
        CrashLogHolder.logger.log()
        val value: Any?
        try {
            value = RecipientApiClient(PrefsHolder(0), 0).runRequest(c.savedName())
        } catch (e: Exception) {
            return false
        }
        try {
            val s = value as String
            c.preferences().edit().putString("uuid", s).apply()
            c.preferences().edit().putInt("app.version", 1).apply()
            return true
        } catch (e: Exception) {
        }
        return false
    }
}

// Loads the polling stations off the main thread and picks the texts of the current language
@Suppress("UNCHECKED_CAST")
internal suspend fun loadPollingStations(activity: VrePollingActivity): List<VrePollingStation> {
    val url = ApiConstants.POLLING_DATA_URL
    val type = PollingStationListType().type
    // A null or empty list yields an empty result.
    val stations = withContext(Dispatchers.IO) { JsonFetcher.fetch(activity, url, type) } as List<PollingStation>?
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
            station.wheelchair == "Y",
            station.villageCode ?: 0,
            station.pdfUrl ?: "",
            station.zoomLevel ?: 0,
            station.etype ?: "",
            station.isKre == 1,
            station.isRre == 1,
            station.isIire == 1,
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
