/*
 * Checks that the LC map opened from the picker has the LC 2021 title and a hidden station button.
 * It then follows the constituency button to the option screen and hands back a constituency as
 * that screen's result, which must appear as the drawer's first result.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActionType

/**
 * The picker's LC 2021 button opens the LC map for that election (LC_YEAR); its constituency
 * button opens the option screen for the same election, and the constituency chosen there is
 * listed on the map.
 */
@RunWith(RobolectricTestRunner::class)
class LcMapActivityTest : ElectionMapTest() {

    @Test
    fun pickedElectionMapListsTheChosenConstituency() {
        val host = tapPickerButton(R.id.lc2021_theme_btn)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LcMapActivity::class.java.name, opened.component!!.className)

        Robolectric.buildActivity(LcMapActivity::class.java, opened).setup().use { controller ->
            val activity = controller.get()
            assertEquals(activity.getString(R.string.menu_lc2021_title), activity.supportActionBar!!.title)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.ps_btn).visibility)

            activity.findViewById<View>(R.id.lc_btn).performClick()
            val options = shadowOf(activity).nextStartedActivityForResult
            assertEquals(LcOptionActivity::class.java.name, options.intent.component!!.className)
            // The election travels as a serializable ActionType under LC_YEAR, not as a year
            // string like DC_YEAR or VRE_YEAR.
            assertEquals(ActionType.LC2021, options.intent.getSerializableExtra("LC_YEAR"))

            // Built by hand instead of by running LcOptionActivity, so only the map's handling of
            // the key_selected extra is exercised here.
            val chosen = AddressVo().apply {
                ename = "Kowloon East"; cname = "九龍東"; uniqueId = "LC3"
                x = BigDecimal(842000); y = BigDecimal(820500)
            }
            // receiveResult matches the result to the intent that was started for result, as the
            // option screen's OK would.
            shadowOf(activity).receiveResult(options.intent, Activity.RESULT_OK, Intent().putExtra("key_selected", chosen))
            assertEquals("Kowloon East", awaitListed(activity, "Kowloon East"))
        }
    }
}
