/*
 * Puts a MyLocationButton next to a map view and binds it to a LocationCenterer subclass. The test
 * grants the fine-location permission and delivers the granted callback through
 * PermissionListenerImpl. It then checks the layer's visibility, its tracking state and the
 * drawable resource the button shows, and checks the drawable again after auto-pan is turned off.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.karumi.dexter.listener.PermissionGrantedResponse
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.MyLocationButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.androidca.AndroidCaStore

@RunWith(RobolectricTestRunner::class)
class MyLocationButtonTest {

    @Before
    fun installCaStore() {
        // Runs before each test, ahead of the map view being made.
        AndroidCaStore.install()
    }

    /** Once the location permission is granted the map follows the location and the button shows it; when following stops the button shows that too. */
    @Test
    fun grantedPermissionFollowsTheLocationAndTheButtonShowsIt() {
        val mapView = mapView()
        shadowOf(mapView.context.applicationContext as android.app.Application).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val button = MyLocationButton(mapView.context, Robolectric.buildAttributeSet().build())
        (mapView.parent as ViewGroup).addView(button)
        // Both overrides have empty bodies, so the permission grant reaches the layer only through
        // the PermissionListenerImpl call below.
        val layer = object : LocationCenterer(mapView, View(mapView.context), MapViewOptions()) {
            override fun setupMap() {}
            override fun requestLocationPermission() {}
        }
        button.bind(layer)

        PermissionListenerImpl(layer, 0).onPermissionGranted(PermissionGrantedResponse.from("android.permission.ACCESS_FINE_LOCATION"))
        // Lets work posted to the main looper by the grant run before the layer and button are
        // checked.
        ShadowLooper.idleMainLooper()
        assertTrue(layer.isVisible())
        assertTrue(layer.trackingState.value)
        // createdFromResId tells which drawable resource the button's current image was inflated
        // from.
        assertEquals(R.drawable.ic_follow_on, shadowOf(button.drawable).createdFromResId)

        layer.setAutoPan(false)
        ShadowLooper.idleMainLooper()
        assertEquals(R.drawable.ic_follow_off, shadowOf(button.drawable).createdFromResId)
    }
}
