package hk.gov.teldavia.mymaphk.theme.hiking

import android.content.Intent
import android.os.Looper
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.LocalServerRule

/** J39: a trail's detail screen loads that trail from the local server and shows it on its details page. */
@RunWith(RobolectricTestRunner::class)
class HikingDetailActivityTest {

    @get:Rule val server = LocalServerRule()

    @Test
    fun loadsTheTrailAndShowsItsDetails() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HikingDetailActivity::class.java).putExtra("trailno", "1")
        val activity = Robolectric.buildActivity(HikingDetailActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.trail == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(server.server().requests().contains("GET /hiking/trail/1 200"))
        assertEquals("龍脊", activity.chiName)
        val details = activity.detailsFragment.view as TextView
        assertEquals("Dragon's Back\nModerate\nHong Kong Island\n8.5 km", details.text.toString())
    }
}
