/*
 * Builds a map view in a bare activity and wraps it in an anonymous LocationCenterer that supplies
 * a blank map and skips the permission request. It then switches the map type from "topo" to
 * "ortho" and checks the resulting basemap layers against URLs built from
 * ApiConstants.MAP_SERVICE_URL. A registered listener must also receive each type in order.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.layers.ArcGISTiledLayer
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.mapping.view.MapView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.androidca.AndroidCaStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until GihMapApp compiles
class LocationCentererTest {

    /** Choosing ortho after topo puts the ortho imagery and the labels in the map's basemap. */
    @Test
    fun changeMapTypeSwitchesTheBasemapFromTopoToOrtho() {
        AndroidCaStore.install()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // ApiConstants is initialised before its URLs are read in the assertions.
        ApiConstants.initialize(activity)
        val attrs = Robolectric.buildAttributeSet().build()
        val mapView = MapView(activity, attrs)
        activity.setContentView(mapView)
        // setupMap() only assigns an empty map in spatial reference 2326, and
        // requestLocationPermission() does nothing.
        val controller = object : LocationCenterer(mapView, View(activity), MapViewOptions(false)) {
            override fun setupMap() {
                mapView.map = ArcGISMap(SpatialReference(2326))
            }
            override fun requestLocationPermission() {}
        }
        // The map is assigned only in setupMap(), so the later map!! reads rely on initialize()
        // having called it.
        controller.initialize()
        val told = ArrayList<String>()
        // The listener is added after initialize(), so told records only the two changeMapType
        // calls: "topo", then "ortho".
        controller.listeners.add { told.add(it) }

        controller.changeMapType("topo", "en")
        val topo = mapView.map!!.basemap.value!!.baseLayers
        // For "topo", the first base layer is the general vector tile style.
        assertEquals(ApiConstants.MAP_SERVICE_URL + "basemap/VT/IndexedGeneral/HK80/resources/styles/root.json", (topo[0] as ArcGISVectorTiledLayer).uri)

        controller.changeMapType("ortho", "en")
        val ortho = mapView.map!!.basemap.value!!.baseLayers
        assertEquals(ApiConstants.MAP_SERVICE_URL + "imagery/HK80", (ortho[0] as ArcGISTiledLayer).uri)
        // The "en" argument picks the English label style, which sits above the imagery as the
        // second base layer.
        assertEquals(ApiConstants.MAP_SERVICE_URL + "label-en/VT/Indexed/HK80/resources/styles/root.json", (ortho[1] as ArcGISVectorTiledLayer).uri)
        assertEquals("ortho", controller.mapType.value)
        assertEquals(listOf("topo", "ortho"), told)
    }
}
