/*
 * Sets the entry page to "last", starts the map, moves it to a known viewpoint in wkid 2326 and
 * tears the activity down. It then starts a second instance with location permissions granted.
 * Once the shadow location manager holds a GPS request, a simulated fix is sent, and the map must
 * keep the old centre with tracking off.
 */
package hk.gov.teldavia.mymaphk.map

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.preference.PreferenceManager

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType

import gis.android.map.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.LocalServerRule

import unnamed.OnlineMapScreenRule
import unnamed.gpsFix
import unnamed.waitFor

/** With the entry page "last", the next start of the map opens on the viewpoint it was left at, and stays there when the location comes. */
@RunWith(RobolectricTestRunner::class)
class EntryPageLastTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    @Test
    fun restartReopensTheLastViewpointAndAFixDoesNotMoveIt() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_key_entry_page), "last").commit()

        val first = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        first.get().mMapView.setViewpoint(Viewpoint(Point(832699.0, 836055.0, SpatialReference(2326)), 5000.0))
        // The full teardown ends the first instance's lifecycle, and the next start is expected to
        // find the viewpoint it left.
        first.pause().stop().destroy()

        // the next start has the location: a fix (Central) does not move the map from the last view
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val next = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        val locationManager = next.mMapView.context.getSystemService(LocationManager::class.java)!!
        // A fix reaches only registered listeners, so the simulated fix waits until the map has
        // asked for GPS updates.
        waitFor("location updates") { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(gpsFix(22.2819, 114.1580, System.currentTimeMillis()))
        waitFor("the fix") { next.mMapView.locationDisplay.location.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(next.mvController.trackingState.value)
        val center = next.mMapView.getCurrentViewpoint(ViewpointType.CenterAndScale)!!.targetGeometry as Point
        // A 1e-6 tolerance means the centre must not move toward the fix at all.
        assertEquals(832699.0, center.x, 1e-6)
        assertEquals(836055.0, center.y, 1e-6)
    }
}
