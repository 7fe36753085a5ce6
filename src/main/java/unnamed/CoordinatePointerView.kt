package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.location.Location
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import gis.android.map.databinding.CoordinatePointerBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Overlay drawn over a MapView that shows the map-center crosshair with its coordinates and a
 * separate panel for the device GPS position.
 */
class CoordinatePointerView(@JvmField val mapView: MapView) :
    ConstraintLayout(mapView.context, null) {

    companion object {

        /** Default coordinate formatting mode. */
        private val DEFAULT_MODE = 0

        /** Joins the text of all visible children of [container], one per line. */
        @JvmStatic
        fun collectVisibleText(container: ViewGroup): String =
            buildString {
                for (i in 0 until container.childCount) {
                    // Every child must be a TextView or this cast throws. An empty container
                    // yields an empty string, and each visible line ends with a newline.
                    val child = container.getChildAt(i) as TextView
                    if (child.visibility == View.VISIBLE) {
                        append(child.text)
                        append("\n")
                    }
                }
            }
    }

    /** Binding of the inflated coordinate pointer layout. */
    private lateinit var binding: CoordinatePointerBinding

    /** Captures the most recently reported device location update. */
    private var lastLocation: Location? = null

    /** Current coordinate formatting modes. */
    var centerWgsMode = DEFAULT_MODE
    var gpsWgsMode = DEFAULT_MODE

    /** Flag to track if user is in GPS tracking mode (for preserving across layout recreation). */
    var inGpsShownInTrackingMode = false

    /** Job handling GPS location updates. */
    private var locationJob: Job? = null
    /**
     * Starts at 0, so the first unforced refresh is not throttled.
     */
    private var lastUpdateMillis = 0L
    private var layoutChangeListenerAdded = false
    /**
     * Reset to 0 after a successful placement and at every refresh, so each refresh gets its own
     * 10 retries.
     */
    private var crosshairRetryCount = 0

    /** Runnable for crosshair layout retry (100ms delay when the screen position is not yet known). */
    private val layoutRetryRunnable = Runnable { updateCrosshairPosition() }

    /** Runs the refresh that was held back by the 150 ms throttle once the interval has passed. */
    private val pendingRefreshRunnable = Runnable { refreshCoordinates(force = true) }
    private var bottomMarginListenerAdded = false

    /** Current GPS coordinate update job. */
    private var gpsJob: Job? = null
    private var lastRefreshMillis = 0L

    /** Original bottom margin of the GPS container, or a non-positive value if not stored. */
    var originalGpsContainerPositionY: Float = -1f

    private val wgsCoordinateText: TextView?
    private val hk80CoordinateText: TextView?
    private val utmCoordinateText: TextView?
    private val crosshairImage: ImageView?
    private lateinit var hkGeoCode: TextView
    val gpsContainer: ViewGroup?
    private val gpsCurrentLocationTitle: TextView?
    private val gpsWgsText: TextView?
    private val gpsHk80Text: TextView?
    private val gpsUtmText: TextView?
    private lateinit var gpsHkGeoCode: TextView
    private val gpsHeightText: TextView?
    private val gpsStatusText: TextView?
    private val coordinatorContainer: ViewGroup?

    private val coordinateContainerClickListener: View.OnClickListener
        get() = View.OnClickListener {
            // Returns a new listener on each access; it is read once in init.
            coordinatorContainer?.let { copyToClipboard(collectVisibleText(it)) }
        }

    private val coordinateContainerLongClickListener: View.OnLongClickListener
        get() = View.OnLongClickListener {
            coordinatorContainer?.let { copyToClipboard(collectVisibleText(it)) }
            // Consuming the long press prevents the click from also firing on release.
            true
        }

    private val gpsContainerClickListener: View.OnClickListener
        get() = View.OnClickListener {
            gpsContainer?.let { copyToClipboard(collectVisibleText(it)) }
        }

    private val gpsContainerLongClickListener: View.OnLongClickListener
        get() = View.OnLongClickListener {
            gpsContainer?.let { copyToClipboard(collectVisibleText(it)) }
            true
        }

    init {
        // Inflation must happen before the findViewById calls below, which look up views inside
        // the inflated layout.
        binding = CoordinatePointerBinding.inflate(LayoutInflater.from(context), this, true)
        wgsCoordinateText = findViewById(R.id.wgs_coordinate_txt)
        hk80CoordinateText = findViewById(R.id.hk80_coordinate_txt)
        utmCoordinateText = findViewById(R.id.utm_coordinate_txt)
        crosshairImage = findViewById(R.id.crosshair)
        hkGeoCode = findViewById(R.id.hkgeocode_coordinate_txt)
        gpsContainer = findViewById(R.id.gps_container)
        gpsContainer?.setOnClickListener(gpsContainerClickListener)
        gpsContainer?.setOnLongClickListener(gpsContainerLongClickListener)
        gpsCurrentLocationTitle = findViewById(R.id.title_gps_current_location)
        gpsWgsText = findViewById(R.id.gps_wgs_coordinate_txt)
        gpsHk80Text = findViewById(R.id.gps_hk80_coordinate_txt)
        gpsUtmText = findViewById(R.id.gps_utm_coordinate_txt)
        gpsHkGeoCode = findViewById(R.id.gps_hkgeocode_coordinate_txt)
        gpsHeightText = findViewById(R.id.gps_height)
        gpsStatusText = findViewById(R.id.gps_status)
        coordinatorContainer = findViewById(R.id.coordinator_container)
        coordinatorContainer?.setOnClickListener(coordinateContainerClickListener)
        coordinatorContainer?.setOnLongClickListener(coordinateContainerLongClickListener)

        // Refresh the map-center coordinates whenever the viewpoint changes.
        mapView.scope.launch {
            // Runs for the lifetime of the view scope; each change passes through the 150 ms
            // throttle in refreshCoordinates.
            mapView.viewpointChanged.collect {
                refreshCoordinates(force = false)
            }
        }

        if (mapView.locationDisplay?.location != null) {
            try {
                val locationValue = mapView.locationDisplay?.location
                if (locationValue != null && locationValue.value != null) {
                    Assertions.debug(
                        "Initial location y=${locationValue.value!!.position?.y}, " +
                            "x=${locationValue.value!!.position?.x}, " +
                            "lastKnown=${locationValue.value!!.lastKnown}"
                    )
                    updateGpsCoordinates(locationValue.value!!)
                    // A lastKnown fix is a cached position, so the coordinate texts are hidden and
                    // the status text is shown instead.
                    setGpsViewsVisible(!locationValue.value!!.lastKnown)
                }
            } catch (e: Exception) {
                Assertions.error(e)
            }
        }

        // 16 dp in pixels, e.g. 32 px at density 2.0. setCompoundDrawablesRelative needs explicit
        // bounds, unlike the intrinsic-bounds variant.
        val size = (16f * resources.displayMetrics.density).toInt()
        val currentDrawable = context.getDrawable(R.drawable.ic_follow_on)?.apply {
            setBounds(0, 0, size, size)
        }
        gpsCurrentLocationTitle?.setCompoundDrawablesRelative(currentDrawable, null, null, null)
        val shareButton = findViewById<TextView>(R.id.btn_share)
        val shareDrawable = context.getDrawable(R.drawable.ic_menu_share)?.apply {
            setBounds(0, 0, size, size)
        }
        shareButton?.setCompoundDrawablesRelative(shareDrawable, null, null, null)
        shareButton.setOnClickListener {
            coordinatorContainer?.let { copyToClipboard(collectVisibleText(it)) }
        }

        // Create and set crosshair bitmap using ViewFinder#createBitmap (100 pixels).
        val crosshairBitmap = ViewFinder.createBitmap(100)
        crosshairImage?.setImageBitmap(crosshairBitmap)
    }

    /** Whether the map-center coordinates and crosshair are shown. */
    var mapCenterVisibility: Boolean
        get() = coordinatorContainer?.visibility == View.VISIBLE
        set(value) {
            val crosshair = crosshairImage
            val coordinator = coordinatorContainer

            if (value) {
                coordinator?.visibility = View.VISIBLE
                crosshair?.visibility = View.VISIBLE
                // Refresh coordinates so that map-center values are available immediately after enabling map center.
                refreshCoordinates(force = true)
            } else {
                coordinator?.visibility = View.GONE
                crosshair?.visibility = View.GONE
            }
        }

    /**
     * Updates map-center crosshair position by converting map center point to screen coordinates.
     * Waits for view to be laid out before positioning.
     * Retries up to 10 times every 100ms if screen coordinates are invalid (NaN).
     */
    fun updateCrosshairPosition() {
        val crosshair = crosshairImage ?: return
        if (crosshair.visibility != View.VISIBLE) {
            return
        }
        if (!isAttachedToWindow) {
            return
        }

        // Guard against invalid dimensions before calling locationToScreen.
        if (width <= 0 || height <= 0 || crosshair.width == 0 || crosshair.height == 0) {
            // View not ready yet; register a layout change listener once.
            if (!layoutChangeListenerAdded) {
                // The listener is added at most once and stays registered, so every later layout
                // change of the crosshair repositions it.
                layoutChangeListenerAdded = true
                crosshair.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    updateCrosshairPosition()
                }
            }
            return
        }

        val currentViewpoint = mapView.getCurrentViewpoint(ViewpointType.CenterAndScale)
        val mapCenter = currentViewpoint?.targetGeometry
        if (mapCenter is Point) {
            val screenPoint = mapView.locationToScreen(mapCenter)
            if (screenPoint != null) {
                // Check for invalid coordinates (NaN indicates view not ready or not on screen).
                if (screenPoint.x.isNaN() || screenPoint.y.isNaN()) {
                    // At most 10 retries 100 ms apart, so roughly one second before giving up;
                    // removing the runnable first keeps only one retry pending.
                    val MAX_RETRY = 10
                    if (crosshairRetryCount < MAX_RETRY) {
                        crosshairRetryCount++
                        // Cancel any existing retry.
                        crosshair.removeCallbacks(layoutRetryRunnable)
                        // Retry after 100ms delay.
                        crosshair.postDelayed(layoutRetryRunnable, 100)
                    }
                    // Give up after max retries.
                    return
                }

                crosshairRetryCount = 0
                // Offsets by half the crosshair size so its center sits on the map center, e.g.
                // screen x 540.4 with width 100 gives 540 - 50 = 490.
                val newLeft = (screenPoint.x.roundToInt() - crosshair.width / 2)
                val newTop = (screenPoint.y.roundToInt() - crosshair.height / 2)
                val params = crosshair.layoutParams as? ConstraintLayout.LayoutParams ?: return
                // Assigning layoutParams requests a layout, which fires the layout listener and
                // calls this method again; skipping unchanged margins stops that from repeating
                // endlessly.
                if (params.marginStart != newLeft || params.topMargin != newTop) {
                    params.marginStart = newLeft
                    params.topMargin = newTop
                    crosshair.layoutParams = params
                }
            }
        }
    }

    /**
     * Updates visibility of GPS coordinate TextViews based on provided flag.
     * Shows the status TextView and resets the title when they are hidden.
     *
     * @param visible whether to show (true) or hide (false) the GPS TextViews
     */
    fun setGpsViewsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        gpsWgsText?.visibility = visibility
        gpsHk80Text?.visibility = visibility
        gpsHeightText?.visibility = visibility
        gpsUtmText?.visibility = visibility
        gpsHkGeoCode.visibility = visibility
        if (visibility == View.GONE) {
            // Show status TextView when other GPS elements are hidden.
            gpsStatusText?.visibility = View.VISIBLE
            // An empty argument clears the location part of the title while no fix is shown.
            gpsCurrentLocationTitle?.text =
                context.getString(R.string.coord_pointer_current_location, "")
        } else {
            // Hide status TextView when other GPS elements are visible.
            gpsStatusText?.visibility = View.GONE
        }
    }

    /**
     * Copies text to the system clipboard.
     * Displays a Toast on API <= 32 after copying.
     *
     * @param text the text to copy to clipboard.
     */
    fun copyToClipboard(text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboardManager.setPrimaryClip(clip)

        // Display Toast on older Android versions (API <= 32) after copying
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Toast.makeText(
                context,
                R.string.coord_pointer_clipboard_copy_msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Restores coordinate modes and GPS tracking state, and the panels that depend on it.
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            centerWgsMode = state.getInt("centerWgsMode")
            gpsWgsMode = state.getInt("gpsWgsMode")
            inGpsShownInTrackingMode = state.getBoolean("inGpsShownInTrackingMode")

            // View.onRestoreInstanceState rejects a state object that is not the one it saved, so
            // the wrapped super state must be unwrapped from the Bundle rather than passing the
            // Bundle itself.
            super.onRestoreInstanceState(state.getParcelable("superState"))
            // Forced so the texts refresh without waiting for the throttle, before GPS mode may
            // hide them.
            refreshCoordinates(force = true)

            // Restore GPS container visibility and position if in GPS mode.
            if (inGpsShownInTrackingMode) {
                // Apply bottom margin adjustment for GPS panel.
                applyCoordinateBottomMargin()
                gpsContainer?.visibility = View.VISIBLE
                // After recreation lastLocation may be null, leaving the GPS texts unchanged until
                // the next location update.
                lastLocation?.let { updateGpsCoordinates(it) }
                // Hide map-center crosshair and coordinates since we're in GPS mode.
                mapCenterVisibility = false
                return
            }
            // Not in GPS mode, restore original GPS container margin.
            restoreOriginalGpsMargin()
            return
        }

        super.onRestoreInstanceState(state)
    }

    /**
     * Saves coordinate modes and GPS tracking state to a Bundle.
     */
    public override fun onSaveInstanceState(): Parcelable {
        // Keys must match those read in onRestoreInstanceState; a missing int key restores as 0,
        // which equals DEFAULT_MODE.
        val bundle = Bundle().apply {
            putParcelable("superState", super.onSaveInstanceState())
            putInt("centerWgsMode", centerWgsMode)
            putInt("gpsWgsMode", gpsWgsMode)
            putBoolean("inGpsShownInTrackingMode", inGpsShownInTrackingMode)
        }
        return bundle
    }

    /**
     * Applies the GPS panel bottom margin, storing the original margin first.
     * Waits for layout if the panel hasn't been laid out yet (y = 0).
     */
    fun applyCoordinateBottomMargin() {
        val container = binding.gpsContainer
        // Store the original GPS container bottom margin on first call.
        if (originalGpsContainerPositionY <= 0f && container.y > 0f) {
            val originalLayoutParams = container.layoutParams as? ViewGroup.MarginLayoutParams
            originalGpsContainerPositionY = originalLayoutParams?.bottomMargin?.toFloat() ?: 0f
        }
        Assertions.debug(
            "GPS container y=%s, original bottom margin=%s",
            container.y,
            originalGpsContainerPositionY
        )

        // If container hasn't been laid out or margin not stored, add listener and retry.
        if (originalGpsContainerPositionY <= 0f) {
            // Register layout listener on first call.
            if (!bottomMarginListenerAdded) {
                bottomMarginListenerAdded = true
                // Setting layoutParams below triggers another layout pass and calls this again;
                // that call reapplies the same margin and keeps the stored original.
                container.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    // Called when layout is shown or resized.
                    applyCoordinateBottomMargin()
                }
            }
            return
        }

        // Apply margin adjustment.
        val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
        // getDimension returns pixels as a float; toInt truncates the fraction.
        layoutParams.bottomMargin =
            resources.getDimension(R.dimen.current_coordinate_bottom_margin).toInt()
        container.layoutParams = layoutParams
    }

    /**
     * Refreshes coordinate display and crosshair position.
     * Throttles updates to at most once every 150ms unless forced.
     */
    fun refreshCoordinates(force: Boolean) {
        try {
            val isCoordinatorVisible = coordinatorContainer?.visibility == View.VISIBLE
            val isCrosshairVisible = crosshairImage?.visibility == View.VISIBLE

            // Skip refresh if no coordinate view is visible.
            if (!isCoordinatorVisible && !isCrosshairVisible) {
                return
            }

            // Throttle updates to at most once per 150ms unless forced.
            val currentTime = SystemClock.uptimeMillis()
            val timeSinceLastUpdate = currentTime - lastUpdateMillis
            // Example: last update at 1000 ms, a call at 1100 is skipped and one at 1150 runs.
            // Forced calls bypass the check but still reset the timestamp.
            if (!force && timeSinceLastUpdate < 150L) {
                removeCallbacks(pendingRefreshRunnable)
                postDelayed(pendingRefreshRunnable, 150L - timeSinceLastUpdate)
                return
            }
            lastUpdateMillis = currentTime

            // Update coordinate texts if visible.
            if (isCoordinatorVisible) {
                // A non-Point target geometry makes this cast throw; the exception is caught and
                // logged below.
                val currentViewpoint = mapView.getCurrentViewpoint(ViewpointType.CenterAndScale)
                (currentViewpoint?.targetGeometry as Point?)?.let { center ->
                    updateCoordinateTexts(center)
                }
            }

            // Update crosshair position if visible.
            if (isCrosshairVisible) {
                // Reset retry counter for new update attempt.
                crosshairRetryCount = 0
                // Posted so the crosshair is positioned after any pending layout pass.
                crosshairImage?.post { updateCrosshairPosition() }
            }
        } catch (e: Exception) {
            Assertions.warn(e, "Failed to refresh map-center coordinates")
        }
    }

    /**
     * Updates coordinate display texts with map-center coordinates (WGS84, HK80, HK geocode, UTM).
     */
    fun updateCoordinateTexts(point: Point) {
        // A missing spatial reference or any wkid other than 2326 and 4326 leaves the previous
        // texts unchanged.
        val wkid = point.spatialReference?.wkid ?: return
        // Determine WGS84 and HK80 points based on input coordinate system.
        val wgsPoint: Point
        val hk80Point: Point
        when (wkid) {
            2326 -> {
                // Input is HK80 (EPSG:2326), project to WGS84 (EPSG:4326).
                val wgs84 = SpatialReference(4326)
                // A null projection throws here; when reached through refreshCoordinates it is
                // caught and logged.
                wgsPoint = GeometryEngine.projectOrNull(point, wgs84)!!
                hk80Point = point
            }

            4326 -> {
                // Input is WGS84 (EPSG:4326), project to HK80 (EPSG:2326).
                val hk80 = SpatialReference(2326)
                hk80Point = GeometryEngine.projectOrNull(point, hk80)!!
                wgsPoint = point
            }

            else -> return
        }
        if (hk80Point.x.isNaN() || hk80Point.y.isNaN()) {
            return
        }

        // y is latitude and x longitude; index 0 is shown with the latitude label and index 1 with
        // the longitude label.
        val formattedWgs =
            CoordinateFormatter.formatLatLon(
                wgsPoint.y,
                wgsPoint.x,
                centerWgsMode
            )
        val wgs84Formatted = String.format(
            "WGS84 %s %s %s %s",
            context.getString(R.string.coord_pointer_latitude),
            formattedWgs[0],
            context.getString(R.string.coord_pointer_longitude),
            formattedWgs[1],
        )

        // Format for display with round-half-up rounding.
        val northingHalfUp = BigDecimal(hk80Point.y.toString()).setScale(0, RoundingMode.HALF_UP).toDouble()
        // Rounding uses the double's decimal string rather than its binary value, e.g. 835123.5
        // becomes 835124 and 815999.49 becomes 815999.
        val eastingHalfUp = BigDecimal(hk80Point.x.toString()).setScale(0, RoundingMode.HALF_UP).toDouble()

        // Uses the default locale; grouping is off so 835124 is not shown as "835,124".
        val formatter = NumberFormat.getInstance().apply {
            maximumFractionDigits = 0
            isGroupingUsed = false
        }
        val formattedHk80 = String.format(
            "HK1980 %s %s %s %s",
            context.getString(R.string.coord_pointer_hk80_north),
            formatter.format(northingHalfUp),
            context.getString(R.string.coord_pointer_hk80_east),
            formatter.format(eastingHalfUp),
        )

        val geocodeTitle = context.getString(R.string.identify_coordinate_hkgeocode_title)
        // Uses the rounded values; an empty geocode is shown as the not-available string.
        val geocode = CoordinateFormatter.toHkGeoCode(eastingHalfUp.toInt(), northingHalfUp.toInt())
            .ifEmpty { mapView.context.getString(R.string.hkgeocode_na) }
        val geocodeFormatted = String.format("%s %s", geocodeTitle, geocode)

        val result = buildString {
            // A key missing from the map is appended as the text "null".
            val utm = CoordinateFormatter.toUtm(
                wgsPoint.y,
                wgsPoint.x
            )
            append("UTM ")
            append(utm["zone"])
            append(" ")
            append(utm["mgrs"])
            append(" ")
            append(utm["easting"])
            append(" ")
            append(utm["northing"])
        }

        utmCoordinateText?.let {
            it.visibility = View.VISIBLE
            it.text = result
        }

        // Throws if either view is absent from the layout.
        wgsCoordinateText!!.text = wgs84Formatted
        hk80CoordinateText!!.text = formattedHk80
        hkGeoCode.text = geocodeFormatted
        hkGeoCode.visibility = View.VISIBLE
    }

    /**
     * Updates GPS coordinate displays with device location data.
     * Cancels any previous GPS coordinate update job before starting a new one.
     *
     * @param gpsLocation the device location update from LocationDisplay
     */
    fun updateGpsCoordinates(gpsLocation: Location) {
        // Without a lifecycle owner nothing is updated and any earlier job keeps running.
        val lifecycleOwner = mapView.findViewTreeLifecycleOwner() ?: return
        val scope = lifecycleOwner.lifecycleScope
        // Cancel any previous GPS coordinate update job.
        gpsJob?.cancel()
        // Launch new job and store reference.
        gpsJob = scope.launch {
            fetchGpsCoordinates(gpsLocation)
        }
    }

    /**
     * Restores the original GPS container bottom margin stored during applyCoordinateBottomMargin.
     */
    fun restoreOriginalGpsMargin() {
        if (originalGpsContainerPositionY > 0f) {
            val container = binding.gpsContainer
            val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = originalGpsContainerPositionY.toInt()
            container.layoutParams = layoutParams
            // Resetting lets the next applyCoordinateBottomMargin capture the margin again.
            originalGpsContainerPositionY = -1f  // Reset for next capture
        }
    }

    /**
     * Displays the GPS coordinate panel and starts location updates.
     * The coordinate texts stay hidden until a location arrives.
     */
    fun startGpsUpdates() {
        // Make panel visible immediately
        binding.gpsContainer.visibility = View.VISIBLE
        // Coordinate texts stay hidden and the status text shows until the first non-lastKnown
        // fix.
        setGpsViewsVisible(false)

        // Start location updates
        locationJob?.cancel()
        // Cancelling first keeps a single collector; without a lifecycle owner no updates start
        // and locationJob becomes null.
        locationJob = mapView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            mapView.locationDisplay.location.collect { location ->
                if (location != null) {
                    lastLocation = location
                    updateGpsCoordinates(location)
                    setGpsViewsVisible(!location.lastKnown)
                }
            }
        }
    }

    /** Hides the GPS coordinate panel and stops its location updates (tracking mode ends). */
    fun stopGpsUpdates() {
        locationJob?.cancel()
        locationJob = null
        binding.gpsContainer.visibility = View.GONE
        restoreOriginalGpsMargin()
    }

    /**
     * Performs coordinate conversion and updates GPS coordinate display.
     * Calculates WGS84, HK80, UTM formatting for location and altitude.
     * Exits immediately if the GPS container is hidden.
     *
     * @param location the device location update to process
     */
    suspend fun fetchGpsCoordinates(location: Location) {
        // Exit immediately if GPS container is no longer visible.
        if (gpsContainer?.visibility != View.VISIBLE) {
            // Checked before any work, so a hidden panel skips the background conversion.
            return
        }

        // The mode is read on the calling thread before switching dispatchers, so a mode change
        // during the background work does not affect this result.
        val mode = gpsWgsMode
        // Offload coordinate calculation to background thread to avoid blocking UI.
        val coordinateResult = withContext(Dispatchers.Default) {
            // A null result leaves the previous GPS texts in place.
            CoordinateTextBuilder(this@CoordinatePointerView, location, mode, null).invoke(this, null) as CoordinateTextResult?
        }
        if (coordinateResult != null) {
            lastRefreshMillis = SystemClock.uptimeMillis()
            val heightText = coordinateResult.heightText
            if (heightText != null) {
                gpsHeightText?.visibility = View.VISIBLE
                gpsHeightText?.text = heightText
            } else {
                gpsHeightText?.visibility = View.GONE
            }
            gpsCurrentLocationTitle?.text = coordinateResult.titleText
            gpsUtmText?.visibility = View.VISIBLE
            gpsUtmText?.text = coordinateResult.utmText
            gpsWgsText?.text = coordinateResult.wgs84Text
            gpsHk80Text?.text = coordinateResult.hk80Text
            gpsHkGeoCode.text = coordinateResult.hkGeoCodeText
            gpsHkGeoCode.visibility = View.VISIBLE
            if (location.lastKnown) setGpsViewsVisible(false)
        }
    }
}
