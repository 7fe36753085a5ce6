package hk.gov.teldavia.mymaphk.map

import android.os.Looper
import android.preference.PreferenceManager

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType

import gis.android.map.R

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.LocalServerRule

import unnamed.OnlineMapScreenRule

/** J04: with the entry page "last", the next start of the map opens on the viewpoint it was left at. */
@RunWith(RobolectricTestRunner::class)
class EntryPageLastTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    @Test
    fun restartReopensTheLastViewpoint() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_key_entry_page), "last").commit()

        val first = Robolectric.buildActivity(GihMapActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        first.get().mMapView.setViewpoint(Viewpoint(Point(832699.0, 836055.0, SpatialReference(2326)), 5000.0))
        first.pause().stop().destroy()

        val next = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val center = next.mMapView.getCurrentViewpoint(ViewpointType.CenterAndScale)!!.targetGeometry as Point
        assertEquals(832699.0, center.x, 1e-6)
        assertEquals(836055.0, center.y, 1e-6)
    }
}
