/*
 * Shows a map with a fixed crosshair and a locate button, so that a user can choose the location
 * for a piece of feedback. The map is not created in the constructor: loadMap creates it once a
 * view-tree lifecycle owner exists and mvController is set, and runs at most once. startMapInfo
 * must be set before loadMap, because it picks the basemap, the start viewpoint and whether the
 * holder is initialized at all.
 */
package hk.gov.teldavia.mymaphk.tools.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.MyLocationButton
import unnamed.AttributeUtils
import unnamed.FeedbackLocationHolder
import unnamed.LocationPanelListener
import unnamed.MapLocation
import unnamed.mapLanguage
import unnamed.showHint

class FeedbackLocationPanel : FrameLayout {

    val mapView: MapView?
    var startMapInfo: String? = null
    private val locateButton: MyLocationButton?

    var locationPanelListener: LocationPanelListener? = null
    var mvController: FeedbackLocationHolder? = null

    /**
     * Set only after onCreate succeeds, so calls that return early for a missing owner or
     * controller can be retried later.
     */
    private var mapCreated: Boolean = false
    var resumed: Boolean = false

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        LayoutInflater.from(context).inflate(R.layout.feedback_location_panel, this)

        mapView = findViewById(R.id.location_map_view)
        val cross = findViewById<ImageView?>(R.id.crosshair)
        locateButton = findViewById(R.id.locate)

        cross?.setImageBitmap(AttributeUtils.createCrosshairBitmap(100))

        mapView!!.showHint(R.string.feedback_action_mode_hints)
    }

    fun loadMap() {
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val mvController = mvController ?: return
        if (mapCreated) return
        mapView?.onCreate(lifecycleOwner)
        mapCreated = true

        // Start map info is a comma separated list: layer id followed by three numbers
        startMapInfo?.split(",")?.let {
            // With an input such as "3,x,y,s", parts 1 to 3 become the x, y and scale used for the
            // viewpoint; the layer id picks the basemap below.
            val layerId = it[0]

            val mapLocation = MapLocation(
                layerId,
                it[1].toDouble(),
                it[2].toDouble(),
                it[3].toDouble()
            )

            // For example, id "3" gives "hiking". Any id not listed, such as "1" or "", falls back
            // to "topo".
            val basemap = when (layerId) {
                "2" -> "ortho"
                "3" -> "hiking"
                "4" -> "ib20k"
                else -> "topo"
            }

            // This runs only when startMapInfo is non-null, so without it the holder is never
            // initialized, no start viewpoint is set and the locate button stays unbound.
            mvController.run {
                initialize()

                // The basemap is requested in the language returned by the context's mapLanguage.
                changeMapType(basemap, this@FeedbackLocationPanel.context.mapLanguage())
                // ResultPanelCallback's case 16 in place: once the map is ready it shows the
                // start location.
                readyListeners.add {
                    // Registered as a ready listener instead of being set at once, so the start
                    // point and scale from startMapInfo are applied only when the holder signals
                    // readiness.
                    mapView?.setViewpoint(Viewpoint(Point(mapLocation.x, mapLocation.y, SpatialReference(2326)), mapLocation.scale))
                }
                locateButton?.run {
                    bind(mvController)
                    // ClickAction's case 9 in place: the locate button toggles following.
                    setOnClickListener {
                        // Each tap flips the holder's state: an open holder is closed with false,
                        // a closed one is opened.
                        if (mvController.isOpen()) {
                            mvController.close(false)
                        } else {
                            mvController.open()
                        }
                    }
                }
            }

        }
    }
}
