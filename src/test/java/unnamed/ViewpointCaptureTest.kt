/*
 * Sets a viewpoint on a map view in one activity and captures it with ViewpointCapture. It then
 * restores a copy of the captured data onto a new map view in a second activity. The restored
 * centre must match the original to within 1e-6 m on both axes.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.view.MapView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.androidca.AndroidCaStore

@RunWith(RobolectricTestRunner::class)
class ViewpointCaptureTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    /** The map_state round trip of the main screen: the saved viewpoint comes back after a restart. */
    @Test
    fun savedViewpointIsRestoredOnANewMapView() {
        val hk80 = SpatialReference(2326)
        val before = mapViewIn(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        before.setViewpoint(Viewpoint(Point(832699.0, 836055.0, hk80), 5000.0))
        val saved = ViewpointCapture().captureViewpoint(before)

        val after = mapViewIn(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        // The captured items are passed to restore as a new ArrayList holding the same elements.
        ViewpointCapture().restore(ArrayList(saved), after)
        // Lets any work that restore posts to the main looper run before the viewpoint is read.
        ShadowLooper.idleMainLooper()

        // For a CenterAndScale viewpoint the target geometry is the centre Point, in the map's HK
        // 1980 Grid.
        val center = after.getCurrentViewpoint(ViewpointType.CenterAndScale)!!.targetGeometry as Point
        assertEquals(832699.0, center.x, 1e-6)
        assertEquals(836055.0, center.y, 1e-6)
    }

    private fun mapViewIn(activity: ComponentActivity): MapView {
        // Built with an empty attribute set.
        val mapView = MapView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(mapView)
        // onCreate is called before the map is assigned.
        mapView.onCreate(activity)
        // as LocationLayerBase.setupMap: an empty basemap until a map type is chosen
        mapView.map = ArcGISMap(SpatialReference(2326)).apply { setBasemap(Basemap()) }
        return mapView
    }
}
