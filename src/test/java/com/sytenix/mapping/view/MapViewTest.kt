package com.sytenix.mapping.view

import androidx.activity.ComponentActivity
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
import stubs.androidca.AndroidCaStore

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
}
