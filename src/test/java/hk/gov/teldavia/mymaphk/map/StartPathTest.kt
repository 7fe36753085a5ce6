/*
 * Drives the launch path under Robolectric. A basemap preference is stored first, then the splash
 * activity is created and the intent it starts is replayed to build the map activity. Last, the
 * map's lifecycle state, its first base layer and its toolbar menu are checked.
 */
package hk.gov.teldavia.mymaphk.map

import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import com.sytenix.mapping.layers.ArcGISTiledLayer
import gis.android.map.R
import hk.gov.teldavia.mymaphk.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule
import unnamed.ApiConstants
import unnamed.OnlineMapScreenRule

/** The launcher's splash opens the main map, on the basemap of pref map_type, with its menu. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @get:Rule val server = LocalServerRule()

    // Online, with display-bound activity contexts, as on a device: the map's compass reads the display's rotation.
    @get:Rule val screen = OnlineMapScreenRule()

    @Test
    fun splashOpensTheMapOnTheStoredBasemapWithItsMenu() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, and the value is stored before the splash is built so the
        // whole launch path sees it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("map_type", "ortho").commit()

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
        // Only create() is run on the splash. The intent it started is taken from its shadow
        // rather than launched, then replayed below so the map gets the same extras.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(GihMapActivity::class.java.name, next.component!!.className)
        // setup() drives the activity through create, start and resume, and the RESUMED check
        // confirms it stayed there.
        val map = Robolectric.buildActivity(GihMapActivity::class.java, next).setup().get()

        assertEquals(Lifecycle.State.RESUMED, map.lifecycle.currentState)
        val layers = map.mMapView.map!!.basemap.value!!.baseLayers
        // The stored value ortho leads to the imagery/HK80 tiled service as the first base layer.
        assertEquals(ApiConstants.MAP_SERVICE_URL + "imagery/HK80", (layers[0] as ArcGISTiledLayer).uri)
        assertNotNull(map.toolbar.menu.findItem(R.id.menuSearch))
    }
}
