package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.androidca.AndroidCaStore
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CoordinatePointerViewTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    /**
     * The centre pointer toggled on shows the crosshair and the map centre in WGS84 (degrees,
     * minutes, seconds), HK1980 and UTM (zone, 100 km square, 1 m); toggled off hides them.
     */
    @Test
    fun pointerToggledShowsAndHidesTheCentreCoordinates() {
        val mapView = mapView()
        // HK1980 Grid N 820351.389 E 832591.320: 22.32217 N 114.14119 E, UTM 50Q 205493 2471278.
        mapView.setViewpoint(Viewpoint(Point(832591.320, 820351.389, SpatialReference(2326)), 5000.0))
        val pointer = CoordinatePointerView(mapView)

        pointer.mapCenterVisibility = true

        assertEquals(View.VISIBLE, pointer.findViewById<View>(R.id.crosshair).visibility)
        assertTrue(pointer.mapCenterVisibility)
        assertEquals("HK1980 N 820351 E 832591", text(pointer, R.id.hk80_coordinate_txt))
        assertTrue(text(pointer, R.id.wgs_coordinate_txt), text(pointer, R.id.wgs_coordinate_txt).startsWith("WGS84 Lat 22°19'1"))
        val utm = text(pointer, R.id.utm_coordinate_txt).split(" ")
        assertEquals(listOf("UTM", "50Q", "KK"), utm.subList(0, 3))
        assertEquals(5493.0, utm[3].toDouble(), 2.0)
        assertEquals(71278.0, utm[4].toDouble(), 2.0)

        pointer.mapCenterVisibility = false

        assertEquals(View.GONE, pointer.findViewById<View>(R.id.crosshair).visibility)
        assertEquals(View.GONE, pointer.findViewById<View>(R.id.coordinator_container).visibility)
    }

    /** A pan that ends within 150 ms of the last refresh still shows the centre where the map stopped. */
    @Test
    fun theCentreCoordinatesFollowAPanThatEndsWithinTheThrottle() {
        val mapView = mapView()
        mapView.setViewpoint(Viewpoint(Point(832591.320, 820351.389, SpatialReference(2326)), 5000.0))
        val pointer = CoordinatePointerView(mapView)
        (mapView.parent as ViewGroup).addView(pointer)
        pointer.mapCenterVisibility = true
        assertEquals("HK1980 N 820351 E 832591", text(pointer, R.id.hk80_coordinate_txt))

        mapView.setViewpoint(Viewpoint(Point(836055.0, 832699.0, SpatialReference(2326)), 5000.0))
        pointer.refreshCoordinates(force = false)   // as the viewpoint change does, at once
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        assertEquals("HK1980 N 832699 E 836055", text(pointer, R.id.hk80_coordinate_txt))
    }

    private fun text(pointer: CoordinatePointerView, id: Int) = pointer.findViewById<TextView>(id).text.toString()
}
