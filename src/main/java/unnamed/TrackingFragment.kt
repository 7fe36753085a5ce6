/*
 * Runs the track-recording panel that sits over a map: it inflates the panel, routes its buttons
 * through TrackingMenuClickListener codes and builds a TrackingController around the distance,
 * speed and duration views. All recording state is read from TrackingViewModel, including the
 * status, the current track data, the stats, the recent sessions, the imported tracks and the
 * bound service. syncTrackingState waits for the service binding and then has the controller draw
 * several sessions, a stored geometry or the live track. The map may arrive before or after the
 * view exists, so the mapView setter and onCreateView both hand it to the controller. Sharing,
 * saving and exporting all name the GPX file through trackName.
 */
package unnamed

import android.Manifest
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackingFragment : Fragment() {
    /**
     * Created by viewModels(), so it is scoped to this fragment and outlives configuration changes
     * of its view.
     */
    val viewModel: TrackingViewModel by viewModels()
    private lateinit var binding: FragmentTrackingBinding
    /**
     * Created in onCreateView, so anything that can run earlier checks isInitialized before
     * touching it.
     */
    lateinit var routeTracking: TrackingController
    lateinit var stopDialogLauncher: TrackingDialogLauncher
    private lateinit var startDialogLauncher: TrackingDialogLauncher
    /** The map the tracks are drawn on; TrackingLauncher hands it over when it opens the panel. */
    var mapView: MapView? = null
        set(value) {
            field = value
            // Before onCreateView the controller does not exist yet; onCreateView then passes the
            // stored map itself.
            if (value != null && this::routeTracking.isInitialized) {
                routeTracking.setMapView(value)
            }
        }
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsTracker = AnalyticsTracker(requireContext(), requireActivity())

        // Register the contract for receiving the result: the start dialog's track name starts a
        // recording
        parentFragmentManager.setFragmentResultListener("TrackingStartDialogRequest", this) { _, result ->
            viewModel.startTracking(result.getString("name").orEmpty(), 1, true, false,
                result.getLong("originalTrackId").takeIf { it != 0L }, result.getLongArray("originalTrackIds"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating against the container (without attaching) gives the root layout params, which
        // updateLayoutSize casts to MarginLayoutParams. With a null container, the params would be
        // null and that cast would fail.
        binding = FragmentTrackingBinding.inflate(inflater, container, false)

        updateLayoutSize()
        // Setup UI click listeners
        binding.zoomInButton.setOnClickListener { updateMap() }
        // The number selects the action inside TrackingMenuClickListener. Pause and resume share
        // code 5.
        binding.clearButton.setOnClickListener(TrackingMenuClickListener(this, 9))
        binding.zoomOutButton.setOnClickListener(TrackingMenuClickListener(this, 3))
        binding.trackIcon.setOnClickListener(TrackingMenuClickListener(this, 1))
        binding.shareButton.setOnClickListener(TrackingMenuClickListener(this, 11))
        binding.saveButton.setOnClickListener(TrackingMenuClickListener(this, 8))
        binding.pauseButton.setOnClickListener(TrackingMenuClickListener(this, 5))
        binding.stopButton.setOnClickListener(TrackingMenuClickListener(this, 4))
        binding.recordButton.setOnClickListener(TrackingMenuClickListener(this, 7))
        binding.resumeButton.setOnClickListener(TrackingMenuClickListener(this, 5))
        binding.startButton.setOnClickListener(TrackingMenuClickListener(this, 0))

        // Rebuilt for every new view, because it holds the stat views of this inflation.
        routeTracking = TrackingController(
            requireContext(), binding.distanceView, binding.speedView,
            binding.currentSpeedView, binding.durationView
        ).apply {
            mapView?.let { setMapView(it) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view's scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = GpxExportCoroutine(this, null, 10))
        // While the view is started, the controls, the title and the totals follow the recording.
        viewLifecycleOwner.lifecycleScope.launch(block = GpxExportCoroutine(this, null, 9))
        // While the view lives, each recorded location extends the drawn track.
        viewLifecycleOwner.lifecycleScope.launch {
            // service stays null until binding, so collection waits here. If service or its owner
            // is still null afterwards, nothing is collected.
            viewModel.isBound.first { it }
            viewModel.service?.trackingDataOwner?.recorded?.collect { routeTracking.updateLocation(it, true) }
        }
    }

    override fun onStart() {
        super.onStart()
        // The track is redrawn each time the fragment becomes visible and its overlay is cleared
        // on stop, so drawing only happens while the fragment is started.
        updateMap()
    }

    override fun onStop() {
        super.onStop()
        routeTracking.clearOverlay()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The width and margin dimens can differ per configuration, so they are reapplied after
        // each change.
        updateLayoutSize()
    }

    private fun updateLayoutSize() {
        val width = resources.getDimensionPixelSize(R.dimen.tracking_fragment_width)
        val margin = resources.getDimensionPixelSize(R.dimen.tracking_fragment_margin_start)

        val decor = binding.root
        val params = decor.layoutParams as ViewGroup.MarginLayoutParams
        params.width = width
        params.marginStart = margin
        decor.layoutParams = params
    }

    private fun updateMap() {
        // Does nothing until both the map has been handed over and the view has built the
        // controller.
        if (mapView == null || !this::routeTracking.isInitialized) {
            return
        }

        // The view lifecycle is only available while the fragment has a view
        val scope = if (view != null) viewLifecycleOwner.lifecycleScope else lifecycleScope
        scope.launch {
            syncTrackingState()
        }
    }

    fun updateButtonVisibility() {
        // Follows the status: Start while nothing records, Pause or Resume and Stop while it does,
        // and Record (continue the track) once it is stopped.
        val status = viewModel.trackingStatus.value
        // For example, RUNNING shows Pause and Stop; PAUSED shows Resume and Stop; STOPPED shows
        // Start and Record but hides Stop.
        val ready = status == TrackRecordingStatus.INIT || status == TrackRecordingStatus.STOPPED
        val stopped = status == TrackRecordingStatus.STOPPED

        binding.pauseButton.isVisible = status == TrackRecordingStatus.RUNNING
        binding.startButton.isVisible = ready
        binding.resumeButton.isVisible = status == TrackRecordingStatus.PAUSED
        binding.stopButton.isVisible = !ready
        binding.recordButton.isVisible = stopped
    }

    /**
     * Returns false whenever it has to ask the user first, so showStartDialog opens no dialog in
     * that case.
     */
    fun hasLocationPermissions(): Boolean {
        val locationSettingsHelper = LocationSettingsHelper(requireContext())

        // First, check if location is enabled
        if (!locationSettingsHelper.isLocationEnabled()) {
            // Launch permission first
            locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            return false
        }

        // Then check background location
        if (!locationSettingsHelper.isBackgroundEnabled()) {
            // Only informs the user: the OK button does nothing, and the dialog can also be
            // dismissed with back.
            AlertDialogBuilder(requireContext()).apply {
                params.cancelable = true
                setTitle(R.string.title_error)
                setTitle(R.string.permission_background_location_title)
                setMessage(R.string.tracking_permission_background_location_requesting)
                setPositiveButton(R.string.dialog_btn_ok) { _, _ ->
                }
                show()
            }
            return false
        }

        // Both permissions are granted
        return true
    }


    fun updateTrackTitle() {
        val sessions = viewModel.recentSessions
        // With two or more recent sessions, the title shows their count and opens the start dialog
        // when tapped. Otherwise it shows the current track's name and is not tappable.
        if (sessions.size >= 2) {
            binding.trackTitle.text =
                getString(R.string.tracking_shown_tracks, sessions.size)

            binding.trackTitle.isClickable = true
            binding.trackTitle.isFocusable = true

            binding.trackTitle.setOnClickListener {
                showStartDialog()
            }
        } else {
            binding.trackTitle.isClickable = false
            binding.trackTitle.isFocusable = false

            binding.trackTitle.setOnClickListener(null)

            val name = viewModel.trackingData.value.name.orEmpty()
            if (name.isEmpty()) {
                binding.trackTitle.text = ""
            } else {
                // For example, "walk" is shown as "walk.gpx", while "walk.gpx" is left as it is. A
                // null name leaves the title empty.
                binding.trackTitle.text = name.let {
                    if (!it.endsWith(".gpx")) {
                        "$it.gpx"
                    } else {
                        it
                    }
                }
            }
        }
    }

    fun updateControlsVisibility() {
        // Hide Zoom controls
        binding.zoomInButton.isVisible = false
        binding.zoomOutButton.isVisible = false
        binding.clearButton.isVisible = false

        binding.trackIcon.isVisible = true
        binding.trackTitle.isVisible = true
        // Save is offered only when imported tracks exist. Share is offered only when there is
        // tracking info and no imported tracks.
        val empty = viewModel.importedTracks.isEmpty()
        binding.saveButton.isVisible = !empty
        binding.shareButton.isVisible = viewModel.trackingInfo != null && empty
        binding.speedView.isVisible = false
    }

    suspend fun syncTrackingState() {
        if (mapView == null) return

        // Imported tracks are drawn at once, before the binding wait below, so they appear even if
        // the service never binds.
        routeTracking.startDisplay(viewModel.importedTracks, viewModel.isTracking.value)

        // Suspends until the service is bound; a view-scoped caller is cancelled here if the
        // view is destroyed first.
        viewModel.isBound.first { it }

        val sessions = viewModel.recentSessions
        // Several sessions are loaded only once the recording is STOPPED. With several sessions in
        // any other status, the code falls through to the single-track branches.
        if (sessions.size >= 2 && viewModel.trackingStatus.value == TrackRecordingStatus.STOPPED) {
            val stats = viewModel.trackingStats.value
            routeTracking.updateStats(stats)
            routeTracking.loadTracks(sessions)
        } else {
            val trackingData = viewModel.trackingData.value
            // An id of 0 means there is no current track, so only the imported tracks stay drawn.
            if (trackingData.id == 0L) return

            // Branches on the ordinal of the current TrackRecordingStatus
            when (viewModel.trackingStatus.value.ordinal) {
                // Ordinal 2 loads the stored geometry with its stats; ordinals 1 and 3 draw the
                // track data. Any other ordinal draws nothing more.
                2 -> {
                    val stats = viewModel.trackingStats.value
                    routeTracking.updateStats(stats)
                    routeTracking.loadGeometry(trackingData.id)
                }

                1,
                3 -> {
                    // While the bound service records, the next live point starts a new part.
                    val enogh = viewModel.service?.isTracking() == true
                    routeTracking.drawTrack(trackingData, enogh)
                }
            }
        }
    }

    fun createShareIntent(): Intent? {
        val name = trackName
        val context = requireContext()
        // Must match a FileProvider authority declared for this package, and the file must lie in
        // that provider's configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        val authority = "${requireContext().packageName}.provider"
        val trackingFile = routeTracking.getGpxFile(name)

        val fileUri = FileProvider.getUriForFile(context, authority, trackingFile)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, fileUri)
            type = requireContext().contentResolver.getType(fileUri)
            // Lets the receiving app read the content URI without holding storage permissions of
            // its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return shareIntent
    }

    /**
     * With several sessions, the GPX is written on the IO dispatcher under the shared trackName.
     * Otherwise the current track's id and name are passed to the controller, and a null name
     * falls back to "track", the same default as trackName.
     */
    suspend fun saveTrack() {
        val sessions = viewModel.recentSessions

        if (sessions.size >= 2) {
            val name = trackName
            withContext(Dispatchers.IO) {
                GpxTrackExporter(name, routeTracking, sessions).invokeSuspend(this)
            }
        } else {
            val trackingData = viewModel.trackingData.value
            routeTracking.addTrackPoint(trackingData.id, trackingData.name ?: "track")
        }
    }

    fun showStartDialog() {
        // The permission check can open a request or a dialog instead, and then no start dialog is
        // shown.
        if (!hasLocationPermissions()) return

        val dialog = TrackingStartDialogFragment()
        dialog.show(parentFragmentManager, "TackingStartDialog")
    }

    /**
     * The launchers are property initializers, so they are registered during construction, before
     * the fragment is created, which registerForActivityResult requires.
     */
    private val foregroundPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _ ->
        }

    private val locationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val isAnyLocationPermissionGranted = permissions.entries.any { (permission, isGranted) ->
                (permission == Manifest.permission.ACCESS_FINE_LOCATION ||
                        permission == Manifest.permission.ACCESS_COARSE_LOCATION) && isGranted
            }

            // Either fine or coarse location is enough to move on to the notification request.
            if (isAnyLocationPermissionGranted) {
                // Now request the notification permission
                foregroundPermissionLauncher.launch(POST_NOTIFICATIONS)
            }
        }

    private val backgroundPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { _ ->
        }

    private val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Re-checks only when the settings screen returns RESULT_OK.
                hasLocationPermissions()
            }
        }

    /** The GPX import's file picker (TrackingMenuClickListener 3): the picked file is imported (DispatchCoroutine 7). */
    val importLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) lifecycleScope.launch(block = DispatchCoroutine(this, uri, null, 7))
        }

    /** The GPX export's ACTION_CREATE_DOCUMENT (GpxExportCoroutine 0): the saved GPX file is copied into the chosen document. */
    val exportLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data ?: return@registerForActivityResult
            // The file is resolved from trackName when the result arrives. The copy runs on IO in
            // the fragment's scope, and nothing is written if the resolver returns no stream.
            val file = routeTracking.getGpxFile(trackName)
            val resolver = requireContext().contentResolver
            lifecycleScope.launch(Dispatchers.IO) {
                resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
        }


    /**
     * Shared by share, export and the multi-session save, so all three use the same file name.
     * Unlike the title, no ".gpx" suffix is added here.
     */
    val trackName: String
        get() {
            val sessions = viewModel.recentSessions
            // For example, three sessions give the count string built from tracking_shown_tracks
            // with 3. A single track with a null name gives "track".
            val name = if (sessions.size >= 2) {
                getString(R.string.tracking_shown_tracks, sessions.size)
            } else {
                viewModel.trackingData.value.name ?: "track"
            }
            return name
        }
}
