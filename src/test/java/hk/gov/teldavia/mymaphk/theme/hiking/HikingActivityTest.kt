package hk.gov.teldavia.mymaphk.theme.hiking

import android.os.Looper
import android.widget.ListView
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import stubs.server.LocalServerRule

/** J38: the hiking screen lists the trails the local server gives; a tap on one opens its details. */
@RunWith(RobolectricTestRunner::class)
class HikingActivityTest {

    @get:Rule val server = LocalServerRule()

    @Test
    fun listsTheServersTrailsAndOpensOne() {
        val activity = Robolectric.buildActivity(HikingActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.trailList.isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(server.server().requests().contains("GET /hiking/trails/en 200"))

        activity.changeToList(activity.viewPager)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.hikingTrailListFragment.view as ListView
        assertEquals(4, list.adapter.count)
        val row = list.adapter.getView(0, null, list) as TextView
        assertEquals("Dragon's Back", row.text.toString())

        list.performItemClick(row, 0, 0L)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(HikingDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1", detail.getStringExtra("trailno"))
    }
}
