/*
 * Shows a tracked route on a map and writes its figures into four TextViews: distance, average
 * speed, current speed and duration. startDisplay creates the GraphicsOverlay and RouteDisplay
 * that live locations and stored tracks are drawn into, and clearOverlay drops both, so drawing
 * calls do nothing in between. Stored points come from the RouteDao, and a point flagged
 * isSegmentStart begins a new polyline part when drawing or a new GPX segment when copying. GPX
 * import parses the file on the IO dispatcher, draws it and computes its distance and duration,
 * then copies the file into the tracking folder.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sytenix.geometry.GeodeticCurveType
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.LinearUnit
import com.sytenix.geometry.LinearUnitId
import com.sytenix.geometry.MutablePart
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polyline
import com.sytenix.geometry.PolylineBuilder
import com.sytenix.geometry.SpatialReference
import com.sytenix.location.Location
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackingController(
    val context: Context,
    private val distanceView: TextView,
    private val speedView: TextView,
    private val currentSpeedView: TextView,
    private val durationView: TextView
) {
    
    private val trackPointDao: RouteDao = TrackingDatabase.getInstance(context).getRouteDao()
    private val emptyUnitFormatter = NumberFormatter(R.string.tracking_empty_unit, 0)
    private val metresFormatter = NumberFormatter(R.string.tracking_altitude_unit_m, 2)
    private val kilometresFormatter = NumberFormatter(R.string.tracking_altitude_unit_km, 4)
    private val speedFormatter = NumberFormatter(R.string.tracking_speed_unit_kms, 3)
    
    /**
     * The map can be set before or after startDisplay; setMapView attaches any overlay that
     * already exists.
     */
    private var mapView: MapView? = null
    private var routeOverlay: GraphicsOverlay? = null
    var routeDisplay: RouteDisplay? = null
        private set
    /**
     * Kept after clearOverlay, so a later setMapView while recording starts a fresh empty display.
     */
    private var recording = false
    /**
     * Set once any routed position has a Z value; only a non-recording startDisplay resets it.
     */
    var hasAltitude = false
        private set
    
    /**
     * Only adds the overlay to the new view; it is not removed from a view that was set earlier.
     */
    fun setMapView(view: MapView?) {
        mapView = view
        if (view != null) {
            routeOverlay?.let { overlay ->
                if (!view.graphicsOverlays.contains(overlay)) {
                    view.graphicsOverlays.add(overlay)
                }
            }
            if (routeOverlay == null && recording) {
                startDisplay(emptyList(), recording)
            }
        }
    }
    
    fun startDisplay(tracks: List<GpxTrack>, recording: Boolean) {
        // The old overlay is removed first, so any route already drawn is discarded.
        clearOverlay()
        this.recording = recording
        
        val overlay = GraphicsOverlay()
        // With no map yet, the overlay is only held here and setMapView attaches it later.
        mapView?.graphicsOverlays?.add(overlay)
        
        AppLog.info("startDisplay")
        routeDisplay = RouteDisplay(overlay)
        routeOverlay = overlay
        
        AppLog.info(recording)
        if (!recording) {
            AppLog.info("reset")
            hasAltitude = false
            // Shows zero distance, speed and duration, and a zero current speed through a location
            // at 0,0 in WGS84 (4326) that is kept off the route.
            updateStats(TrackingPoint(0, 0f))
            val zeroPoint = Point(0.0, 0.0, SpatialReference(4326))
            updateLocation(Location.create(zeroPoint, 0.0, 0.0, 0.0, 0.0), false)
        }
        
        if (tracks.isNotEmpty()) {
            // computeStats also draws the tracks and zooms to them.
            computeStats(tracks)
        }
    }
    
    fun updateLocation(location: Location, updateRoute: Boolean) {
        val speed = location.speed.toFloat()
        val speedText = speedFormatter.formatValue(speed)
        val speedUnit = speedFormatter.index
        currentSpeedView.text = context.getString(
            R.string.tracking_display_speed_current,
            "$speedText ${context.getString(speedUnit)}"
        )
        
        // Only positions east of x = 113 are added to the route
        if (updateRoute && location.position.x > 113.0) {
            routeDisplay?.let { display ->
                val point = GeometryEngine.projectOrNull(location.position, display.builder.spatialReference!!)
                if (point != null) {
                    // Set by drawTrack, so the first live point after a redraw opens its own part.
                    if (display.needsNewPart) {
                        display.needsNewPart = false
                        display.builder.parts.add(MutablePart(display.builder.spatialReference))
                    }
                    display.builder.addPoint(point)
                    display.refresh()
                }
            }
            // This sits outside the display block, so the flag is set even when there is no
            // display or projection fails.
            if (location.position.hasZ) {
                hasAltitude = true
            }
        }
    }
    
    fun updateStats(stats: TrackingPoint) {
        // Only a distance strictly over 1000 uses the kilometre formatter; exactly 1000 stays in
        // metres.
        val distanceFormatter = if (stats.distance > 1000) kilometresFormatter else metresFormatter
        val distanceText = distanceFormatter.formatValue(stats.distance)
        val distanceUnit = distanceFormatter.index
        distanceView.text = context.getString(
            R.string.tracking_display_distance,
            "$distanceText ${context.getString(distanceUnit)}"
        )
        
        // The duration is cut to whole units by integer division. For example, 1500 over 300000
        // gives 1500 / 300 = 5. A duration under 1000 makes the divisor 0, and the speed is shown as 0.
        val speed = if (stats.duration / 1000 != 0L) stats.distance / (stats.duration / 1000) else 0f
        val speedText = speedFormatter.formatValue(speed)
        val speedUnit = speedFormatter.index
        speedView.text = context.getString(
            R.string.tracking_display_speed,
            "$speedText ${context.getString(speedUnit)}"
        )
        
        // Shows the raw duration value, with the formatter's empty unit.
        durationView.text = emptyUnitFormatter.formatValue(stats.duration)
    }
    
    /**
     * Wraps id and name in an AlarmEvent and runs a GpxTrackExporter over it on the IO dispatcher.
     */
    suspend fun addTrackPoint(id: Long, name: String) {
        val record = AlarmEvent(id = id, name = name)
        withContext(Dispatchers.IO) {
            GpxTrackExporter(name, this@TrackingController, listOf(record)).invokeSuspend(this)
        }
    }
    
    /**
     * Rebuilds the drawing from the stored points and starts a new part at every point flagged
     * isSegmentStart.
     */
    suspend fun drawTrack(track: AlarmEvent, updateRoute: Boolean) {
        routeDisplay?.let { display ->
            val points = withContext(Dispatchers.IO) {
                trackPointDao.getAllPoints(track.id)
            }
            
            // Graphics and parts are cleared, so the stored points replace whatever was drawn
            // before.
            display.overlay.graphics.clear()
            display.builder.parts.clear()
            display.needsNewPart = false
            
            val spatialRef = display.builder.spatialReference!!
            points.forEach { point ->
                if (point.isSegmentStart == true) {
                    display.builder.parts.add(MutablePart(spatialRef))
                }
                display.builder.addPoint(Point(point.longitude!!, point.latitude!!, spatialRef))
            }
            display.refresh()
        }
        
        // In live mode the next routed location starts a new part, so it is not joined to the last
        // stored point.
        if (updateRoute) {
            routeDisplay?.needsNewPart = true
        }
    }
    
    /**
     * Reads points in pages of 1000 and writes each run between segment-start flags as one
     * segment. The pending list spans pages, so a segment crossing a page boundary is written
     * once. For example, with 2200 points flagged at 0 and 1500, pages 0–999, 1000–1999 and
     * 2000–2199 are read; 0–1499 is written on reaching 1500 and 1500–2199 after the loop.
     */
    suspend fun copyTrackRecords(target: GpxWriter, trackId: Long) {
        val segmentPoints = mutableListOf<TrackPoint>()
        var offset = 0
        val batchSize = 1000
        var batch = trackPointDao.getPoints(trackId, batchSize, offset)
        
        while (batch.isNotEmpty()) {
            batch.forEach { point ->
                if (point.isSegmentStart == true && segmentPoints.isNotEmpty()) {
                    target.writeTrackSegment(segmentPoints)
                    segmentPoints.clear()
                }
                segmentPoints.add(point)
            }
            // The offset grows by the real page size, and the loop stops at the first empty page.
            offset += batch.size
            batch = trackPointDao.getPoints(trackId, batchSize, offset)
        }
        
        if (segmentPoints.isNotEmpty()) {
            target.writeTrackSegment(segmentPoints)
        }
    }
    
    /**
     * Does nothing without a geometry, a map view or a lifecycle owner; the viewpoint is set in
     * the view's lifecycle scope.
     */
    fun zoomToGeometry(geometry: Geometry?) {
        geometry?.extent?.let { envelope ->
            mapView?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                mapView?.setViewpointGeometry(envelope, 0.0)
            }
        }
    }
    
    suspend fun loadTracks(tracks: List<AlarmEvent>) {
        routeDisplay?.previewGraphic?.geometry = null
        val geometries = mutableListOf<Geometry>()
        
        // Tracks are built one after another on the IO dispatcher, and tracks with no stored
        // points are left out.
        tracks.forEach { track ->
            val geometry = withContext(Dispatchers.IO) {
                buildGeometry(track.id)
            }
            geometry?.let { geometries.add(it) }
        }
        
        routeDisplay?.setGeometries(geometries)
        
        // Zooms to the union of all shown tracks, skipped when none had points.
        if (geometries.isNotEmpty()) {
            val union = GeometryEngine.unionOrNull(geometries)
            union?.let { zoomToGeometry(it) }
        }
    }
    
    suspend fun loadGeometry(trackId: Long): Geometry? {
        val geometry = withContext(Dispatchers.IO) {
            buildGeometry(trackId)
        }
        // When the track has no points the display keeps its current geometries.
        geometry?.let { routeDisplay?.setGeometries(listOf(it)) }
        return geometry
    }
    
    suspend fun showTrack(track: AlarmEvent): Geometry? {
        // The preview graphic is cleared before the stored track is shown and zoomed to.
        routeDisplay?.previewGraphic?.geometry = null
        val geometry = loadGeometry(track.id)
        zoomToGeometry(geometry)
        return geometry
    }
    
    suspend fun importGpx(fileUri: Uri, fileName: String): GpxImportResult {
        val tracks = mutableListOf<GpxTrack>()
        // Parsing errors and cancellation are passed to the caller.
        context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
            withContext(Dispatchers.IO) {
                val parser = GpxParser()
                tracks.addAll(parser.parse(inputStream))
            }
        }
        
        // "walk.gpx" becomes "walk", "a.b.gpx" becomes "a.b", and a name with no dot stays whole.
        val baseName = fileName.substringBeforeLast(".")
        val stats = computeStats(tracks)
        
        withContext(Dispatchers.IO) {
            // The Uri is opened a second time here to copy the raw file.
            writeGpxFile(fileUri, baseName)
        }
        
        return GpxImportResult(tracks, stats, baseName)
    }
    
    fun computeStats(tracks: List<GpxTrack>): TrackingPoint {
        // One WGS84 polyline per track, one part per segment; points without longitude or latitude
        // are dropped, and a missing elevation becomes 0.
        val geometries = tracks.map { track ->
            val reference = SpatialReference(4326)
            val polylineBuilder = PolylineBuilder(reference)
            track.segments.forEach { segment ->
                polylineBuilder.parts.add(MutablePart(reference))
                segment.points.forEach { point ->
                    if (point.longitude != null && point.latitude != null) {
                        polylineBuilder.addPoint(point.longitude, point.latitude, point.elevation ?: 0.0)
                    }
                }
            }
            polylineBuilder.toGeometry()
        }
        
        routeDisplay?.setGeometries(geometries)
        
        if (tracks.isNotEmpty()) {
            val union = GeometryEngine.unionOrNull(geometries)
            union?.extent?.let { zoomToGeometry(it) }
        }
        
        // Adds up the geodesic length of each polyline, in metres.
        val totalDistance = geometries.map {
            GeometryEngine.lengthGeodetic(
                it as Polyline,
                LinearUnit(LinearUnitId.Meters),
                GeodeticCurveType.Geodesic
            )
        }.sum()
        
        // Sums the gaps between consecutive timestamped points across all segments and tracks,
        // keeping only positive gaps. For example, times 0, 10000, 5000 and 20000 give gaps 10000,
        // −5000 and 15000, so the duration is 25000.
        val duration = tracks.asSequence()
            .flatMap { it.segments }
            .flatMap { it.points }
            .mapNotNull { it.time?.time }
            .zipWithNext { previous, next -> next - previous }
            .filter { it > 0 }
            .sum()
        
        // Duration comes first, then distance, as in startDisplay's TrackingPoint(0, 0f).
        return TrackingPoint(duration, totalDistance.toFloat())
    }
    
    fun clearOverlay() {
        routeOverlay?.let { overlay ->
            overlay.graphics.clear()
            mapView?.graphicsOverlays?.remove(overlay)
        }
        // With no display, location updates and track drawing do nothing until the next
        // startDisplay.
        routeOverlay = null
        routeDisplay = null
    }
    
    /** The stored track as a WGS84 polyline, a part per segment; null when it has no points. */
    private fun buildGeometry(trackId: Long): Geometry? {
        val points = trackPointDao.getAllPoints(trackId)
        if (points.isEmpty()) return null
        val reference = SpatialReference.wgs84()
        val builder = PolylineBuilder(reference)
        points.forEach { point ->
            if (point.isSegmentStart == true || builder.parts.isEmpty()) {
                builder.parts.add(MutablePart(reference))
            }
            builder.addPoint(point.longitude!!, point.latitude!!, point.altitude ?: 0.0)
        }
        return builder.toGeometry()
    }

    /** Keeps a copy of an imported GPX file among the tracking files, as name.gpx. */
    private fun writeGpxFile(fileUri: Uri, name: String) {
        // If the Uri cannot be opened, nothing is written.
        context.contentResolver.openInputStream(fileUri)?.use { input ->
            getGpxFile(name).outputStream().use { input.copyTo(it) }
        }
    }

    fun getGpxFile(trackName: String): File {
        // Kept under the app's external files folder, and created on first use.
        val trackingDir = File(context.getExternalFilesDir(null), "mymaphk${File.separator}tracking")
        if (!trackingDir.exists()) {
            trackingDir.mkdirs()
        }
        // The same track name gives the same file, so writeGpxFile overwrites an earlier copy.
        return File(trackingDir, "$trackName.gpx")
    }
}
