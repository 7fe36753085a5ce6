package unnamed

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import stubs.server.LocalServerRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class NearbyFacilitiesTest {

    private val hk80 = SpatialReference(2326)

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * J03.7: menuNearestFaci lists, by category, the facility types the nearby service has within
     * the default 1000 m of the map centre (the toilets 1.9 km away are left out).
     */
    @Test
    fun nearbyListsTheFacilityTypesAroundTheMapCentre() {
        val activity = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        idle()
        val mapView = activity.mvController.mapView
        mapView.textureView.surfaceTextureListener!!.onSurfaceTextureSizeChanged(SurfaceTexture(0), 400, 700)
        mapView.setViewpoint(Viewpoint(Point(837400.0, 816200.0, hk80), 10000.0))
        idle()

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuNearestFaci))
        val pager = activity.resultDrawer.findViewById<ViewPager>(R.id.drawer_content_pager)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && (pager.adapter as LevelAdapter).levels.isEmpty()) {
            Thread.sleep(20)
            idle()
        }

        val list = (pager.adapter as LevelAdapter).levels.last()
        assertEquals("1000 m", list.findViewById<TextView>(R.id.distanceText).text.toString())
        val listView = list.findViewById<ListView>(R.id.listview_list)
        val rows = (0 until listView.adapter.count).map { texts(listView.adapter.getView(it, null, listView)) }
        assertEquals(listOf("Living", "Markets", "Post Offices", "Health", "AED"), rows.flatten())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
