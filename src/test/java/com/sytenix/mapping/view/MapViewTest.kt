package com.sytenix.mapping.view

import androidx.activity.ComponentActivity
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.widget.TextView
import com.sytenix.R
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.androidca.AndroidCaStore
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class MapViewTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    @Test
    fun inflatedMapViewShowsMapGraphicsAndViewpoint() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // the layout inflater's constructor, as from a layout file
        val mapView = MapView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(mapView)
        mapView.onCreate(activity)
        // the SDK's attribution banner is inflated from its resources
        assertEquals(activity.getString(R.string.arcgisruntime_geoview_logo_string),
            mapView.findViewById<TextView>(R.id.geoview_esribanner_logotext).text.toString())
        // the location display starts with the SDK's own location symbols
        assertTrue(mapView.locationDisplay.defaultSymbol is PictureMarkerSymbol)

        val topo = Basemap(listOf(ArcGISVectorTiledLayer("http://localhost/topo/VectorTileServer")))
        val map = ArcGISMap(topo)
        mapView.map = map
        val overlay = GraphicsOverlay()
        val hk80 = SpatialReference(2326)
        overlay.graphics.add(Graphic(Point(836694.05, 819069.80, hk80), null))
        mapView.graphicsOverlays.add(overlay)
        assertSame(map, mapView.map)
        assertEquals(1, mapView.graphicsOverlays.single().graphics.size)

        mapView.setViewpoint(Viewpoint(Point(832699.0, 836055.0, hk80), 5000.0))
        val current = mapView.getCurrentViewpoint(ViewpointType.CenterAndScale)
        assertNotNull(current)
        val center = current!!.targetGeometry as Point
        assertEquals(832699.0, center.x, 1e-6)
        assertEquals(836055.0, center.y, 1e-6)
        assertEquals(2326, center.spatialReference?.wkid)
        assertEquals(5000.0, current.targetScale, 1e-6)

        val gray = Basemap(listOf(ArcGISVectorTiledLayer("http://localhost/topo_gray/VectorTileServer")))
        map.setBasemap(gray)
        assertSame(gray, map.basemap.value)
    }

    /** A two-finger twist of 40 degrees (the second finger turned round the first) turns the map 40 degrees. */
    @Test
    fun twoFingerTwistTurnsTheMapByTheTwistsAngle() {
        val mapView = mapViewOverHongKong()

        val down = SystemClock.uptimeMillis()
        touch(mapView, down, MotionEvent.ACTION_DOWN, 200.0, null)
        touch(mapView, down, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200.0, 0.0)
        for (step in 1..8) touch(mapView, down, MotionEvent.ACTION_MOVE, 200.0, step * 5.0)
        touch(mapView, down, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200.0, 40.0)
        touch(mapView, down, MotionEvent.ACTION_UP, 200.0, null)

        // the second finger turned clockwise on the screen: the map turns 40 degrees the other way
        assertEquals(-40.0, mapView.mapRotation.value, 1e-6)
    }

    /**
     * With zoom turned off by options set on the view, spreading two fingers before twisting them
     * doesn't hold the twist back: the map still turns by the twist's 40 degrees.
     */
    @Test
    fun spreadThenTwistTurnsTheMapWhenSetOptionsTurnZoomOff() {
        val mapView = mapViewOverHongKong()
        mapView.interactionOptions = MapViewInteractionOptions(isZoomEnabled = false)

        val down = SystemClock.uptimeMillis()
        touch(mapView, down, MotionEvent.ACTION_DOWN, 200.0, null)
        touch(mapView, down, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200.0, 0.0)
        // the fingers spread to twice their distance, then the second turns round the first
        for (step in 1..5) touch(mapView, down, MotionEvent.ACTION_MOVE, 200.0 + step * 40.0, 0.0)
        for (step in 1..8) touch(mapView, down, MotionEvent.ACTION_MOVE, 400.0, step * 5.0)
        touch(mapView, down, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400.0, 40.0)
        touch(mapView, down, MotionEvent.ACTION_UP, 400.0, null)

        assertEquals(-40.0, mapView.mapRotation.value, 1e-6)
    }

    /** A map view on an activity's screen, showing a map centred in Hong Kong. */
    private fun mapViewOverHongKong(): MapView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val mapView = MapView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(mapView)
        mapView.onCreate(activity)
        mapView.map = ArcGISMap(Basemap(listOf(ArcGISVectorTiledLayer("http://localhost/topo/VectorTileServer"))))
        mapView.setViewpoint(Viewpoint(Point(832699.0, 836055.0, SpatialReference(2326)), 5000.0))
        return mapView
    }

    /**
     * One touch event: the first finger at (100, 300); the second, if [degrees] is given, [radius]
     * pixels from it at that angle.
     */
    private fun touch(mapView: MapView, down: Long, action: Int, radius: Double, degrees: Double?) {
        val fingers = listOf(MotionEvent.PointerCoords().apply { x = 100f; y = 300f }) + listOfNotNull(degrees?.let {
            MotionEvent.PointerCoords().apply { x = (100 + radius * cos(Math.toRadians(it))).toFloat(); y = (300 + radius * sin(Math.toRadians(it))).toFloat() }
        })
        val ids = fingers.indices.map { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers.size,
            ids.toTypedArray(), fingers.toTypedArray(), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
