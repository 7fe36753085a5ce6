package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.MyLocationButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.androidca.AndroidCaStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until GihMapApp compiles
class MyLocationButtonTest {

    /** J03.6: once the location permission is granted the map follows the location and the button shows it; when following stops the button shows that too. */
    @Test
    fun grantedPermissionFollowsTheLocationAndTheButtonShowsIt() {
        AndroidCaStore.install()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme_Map)
        val activity = controller.setup().get()
        shadowOf(activity.application).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val root = FrameLayout(activity)
        val mapView = MapView(activity, Robolectric.buildAttributeSet().build())
        val button = MyLocationButton(activity, Robolectric.buildAttributeSet().build())
        root.addView(mapView)
        root.addView(button)
        activity.setContentView(root)
        mapView.onCreate(activity)
        val layer = object : LocationCenterer(mapView, View(activity), MapViewOptions()) {
            override fun setupMap() {
                mapView.map = ArcGISMap(SpatialReference(2326)).apply { setBasemap(Basemap()) }
            }
            override fun requestLocationPermission() {}
        }
        layer.initialize()
        button.bind(layer)

        PermissionListenerImpl(layer, 0).onPermissionGranted(PermissionGrantedResponse.from("android.permission.ACCESS_FINE_LOCATION"))
        ShadowLooper.idleMainLooper()
        assertTrue(layer.isVisible())
        assertTrue(layer.trackingState.value)
        assertEquals(R.drawable.ic_follow_on, shadowOf(button.drawable).createdFromResId)

        layer.setAutoPan(false)
        ShadowLooper.idleMainLooper()
        assertEquals(R.drawable.ic_follow_off, shadowOf(button.drawable).createdFromResId)
    }
}
