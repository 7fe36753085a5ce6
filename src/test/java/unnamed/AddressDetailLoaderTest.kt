package unnamed

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.mymaphk.vo.WsLuceneResult
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class AddressDetailLoaderTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * J03.3: a keyword result found under a former name opens, from the address service, as a
     * drawer level with its name, address, the current name so labelled and the address's facilities.
     */
    @Test
    fun aResultUnderAFormerNameOpensWithItsCurrentName() {
        val activity = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        idle()
        val result = Gson().fromJson("""{"id": "1001", "type": "B", "ename": "Central Library", "eaddress": "66 Causeway Road, Causeway Bay", "nameStatus": "P"}""", WsLuceneResult::class.java)
        val row = LayoutInflater.from(activity).inflate(R.layout.keywordsearch_list_item, null)
        val drawerPager = activity.resultDrawer.findViewById<ViewPager>(R.id.drawer_content_pager)

        AddressDetailLoader(activity.locationController!!.routeHandler, result, row)
            .load(activity.mvController.mapView, ApiConstants.baseUrl + "address/B/1001/APP")
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && (drawerPager.adapter as LevelAdapter).levels.isEmpty()) {
            Thread.sleep(20)
            idle()
        }

        val level = (drawerPager.adapter as LevelAdapter).levels.last()
        assertEquals(listOf("Central Library", "Hong Kong Central Library (Current name)", "66 Causeway Road, Causeway Bay",
            "Libraries", "Central Library Toy Library", "66 Causeway Road, Causeway Bay"), texts(level))
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
