package hk.gov.teldavia.mymaphk.map

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import com.sytenix.mapping.layers.ArcGISTiledLayer
import gis.android.map.R
import hk.gov.teldavia.mymaphk.activity.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.LocalServerRule
import unnamed.ApiConstants

/** J01-J03: the launcher's splash opens the main map, on the basemap of pref map_type, with its menu. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @get:Rule val server = LocalServerRule()

    // Activities get their own display-bound context, as on a device: the map's compass reads the
    // display's rotation.
    @Before fun activityContexts() { System.setProperty("robolectric.createActivityContexts", "true") }

    @After fun appContexts() { System.clearProperty("robolectric.createActivityContexts") }

    @Test
    fun splashOpensTheMapOnTheStoredBasemapWithItsMenu() {
        val app = RuntimeEnvironment.getApplication()
        // The device is online: its network reaches the internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("map_type", "ortho").commit()

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(GihMapActivity::class.java.name, next.component!!.className)
        val map = Robolectric.buildActivity(GihMapActivity::class.java, next).setup().get()

        assertEquals(Lifecycle.State.RESUMED, map.lifecycle.currentState)
        val layers = map.mMapView.map!!.basemap.value!!.baseLayers
        assertEquals(ApiConstants.MAP_SERVICE_URL + "imagery/HK80", (layers[0] as ArcGISTiledLayer).uri)
        assertNotNull(map.toolbar.menu.findItem(R.id.menuSearch))
    }
}
