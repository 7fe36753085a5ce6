/*
 * Shows a 3D scene for walking navigation, built in a fixed order in onCreate. The basemap is made
 * of two web tile layers, a base layer and a label layer. An orientation sensor is started, and a
 * location data source is created from whichever provider suits the device. A route state then
 * adds a styled WMS route layer to the scene and puts a marker graphic in a new graphics overlay.
 * mapState and routeState keep this state for the activity's lifetime, and onDestroy stops the
 * orientation sensor if it was started.
 */
package hk.gov.teldavia.mymaphk.td.pedestrian.navigation

import android.os.Bundle

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import com.sytenix.Color
import com.sytenix.location.CustomLocationDataSource
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.layers.WebTiledLayer
import com.sytenix.mapping.layers.WmsLayer
import com.sytenix.mapping.symbology.SceneSymbolAnchorPosition
import com.sytenix.mapping.symbology.SimpleMarkerSceneSymbol
import com.sytenix.mapping.symbology.SimpleMarkerSceneSymbolStyle
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.SceneView

import gis.android.map.R

import unnamed.ApiConstants
import unnamed.ContextInitCoroutine
import unnamed.InsetsApplyListener
import unnamed.PedestrianNavigationScene
import unnamed.OrientationSensor
import unnamed.RouteState
import unnamed.ToolbarActivity
import unnamed.TrackingLocationFallback

class PedestrianNavigationActivity : ToolbarActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned only after its orientation sensor has been started; onDestroy reaches the sensor
     * only through this field.
     */
    var mapState: PedestrianNavigationScene? = null

    /**
     * Holds the route WMS layer, the graphics overlay and the marker graphic, all set in onCreate.
     */
    var routeState: RouteState? = null

    override fun onHomeSelected(position: Int): Boolean {
        // The toolbar's up button leaves the navigation screen.
        if (position == android.R.id.home) {
            finish()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before findViewById, or the lookup of R.id.sceneView fails.
        setContentView(R.layout.activity_pedestrian_navigation)

        val placeName: String? = intent.getStringExtra("place_name")
        val latitude = intent.getDoubleExtra("latitude", 0.0)
        val longitude = intent.getDoubleExtra("longitude", 0.0)

        val sceneView: SceneView = findViewById(R.id.sceneView)

        val newMapState = PedestrianNavigationScene().apply { this.sceneView = sceneView }

        val basemap = Basemap()

        val apiKey = ApiConstants.apiKey

        // The template keeps the {level}/{col}/{row} placeholders for the tiled layer to fill per
        // tile, and the key is appended as the last query value.
        val baseLayerUrl = StringBuilder().run {
            append("https://api.hkmapservice.gov.hk/osm/xyz/basemap/WGS84/tile/{level}/{col}/{row}.png?key=")
            append(apiKey)
            this
        }.toString()

        val labelLayerUrl = StringBuilder().run {
            append("https://api.hkmapservice.gov.hk/osm/xyz/label-tc/WGS84/tile/{level}/{col}/{row}.png?key=")
            append(apiKey)
            this
        }.toString()

        val baseLayer =
            WebTiledLayer.create(baseLayerUrl)
        val labelLayer =
            WebTiledLayer.create(labelLayerUrl)
        // Added in this order, so the label tiles are drawn over the base tiles.
        basemap.baseLayers.add(baseLayer)
        basemap.baseLayers.add(labelLayer)

        val arcGISScene = ArcGISScene(basemap)

        // The scene has to be on the view before RouteState is built, because the route layer
        // reaches operationalLayers through sceneView.scene and is never added if scene is null.
        sceneView.scene = arcGISScene

        newMapState.orientationSensor = OrientationSensor(sceneView.context).apply {
            callback = InsetsApplyListener()
            start()
        }

        mapState = newMapState

        // With Play services available (result SUCCESS) TrackingLocationFallback is the location
        // provider; otherwise ContextInitCoroutine.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS) {
            TrackingLocationFallback(this, null).apply {
                CustomLocationDataSource(this)
            }
        } else {
            ContextInitCoroutine(this, null).apply {
                // The Java suspend lambda's body gives the provider (a Kotlin suspend lambda in the build).
                CustomLocationDataSource { invokeSuspend(Unit) as CustomLocationDataSource.LocationProvider }
            }
        }

        // Inside apply the view is set first, then the WMS layer and its style, then the layer is
        // added to the scene.
        val task = RouteState().apply {
            this.sceneView = sceneView

            // Only the layer named in the list is taken from the capabilities document.
            // The route layer's WMS address is a setting (pedestrian_route_wms_url).
            wmsLayer = WmsLayer(
                getString(R.string.pedestrian_route_wms_url),
                arrayListOf("devuser:pedestrianroute_linear")
            )

            // If customParameters is null, no styles parameter is added.
            wmsLayer!!.customParameters?.apply {
                put("styles", "devuser:pedestrian_line")
            }

            sceneView.scene?.apply {
                // wmsLayer was assigned just above, so the non-null assertion holds here.
                operationalLayers?.add(wmsLayer!!)
            }
        }

        routeState = task

        // Runs after routeState is set, so the overlay and marker end up on the same object; the
        // overlay joins the view first, then the marker joins the overlay.
        routeState?.apply {

            graphicsOverlay = GraphicsOverlay()
            sceneView.graphicsOverlays?.add(graphicsOverlay!!)

            graphic = Graphic()
            // A blue sphere 5 units wide, deep and high, anchored at its origin; the graphic is
            // given no geometry here.
            graphic!!.symbol = SimpleMarkerSceneSymbol(
                style = SimpleMarkerSceneSymbolStyle.Sphere,
                color = Color(android.graphics.Color.BLUE),
                width = 5.0,
                depth = 5.0,
                height =  5.0,
                anchorPosition = SceneSymbolAnchorPosition.Origin
            )

            graphicsOverlay?.graphics?.add(graphic!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        //terminate map state instance
        mapState?.apply {

            if (orientationSensor?.started!!) {
                orientationSensor?.stop()
            }

        }
    }
}
