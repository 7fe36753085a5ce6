package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.view.View
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ElectionMenuClickListener

/**
 * The picker's EC button (ThemeClickListener 3) opens the EC map for 2021. Its constituency
 * button opens EcOptionActivity, and the constituency chosen there is listed from the election
 * database; a polling-station code (the input screen's result, 6002) is looked up on the election service.
 */
@RunWith(RobolectricTestRunner::class)
class EcMapActivityTest : ElectionMapTest() {

    @Test
    fun chosenConstituencyAndStationAreListed() {
        val intent = pickerThemeIntent(3)
        Robolectric.buildActivity(EcMapActivity::class.java, intent).setup().use { controller ->
            val map = controller.get()
            map.findViewById<View>(R.id.ec_btn).performClick()
            val options = shadowOf(map).nextStartedActivityForResult
            assertEquals(6001, options.requestCode)
            val screen = Robolectric.buildActivity(EcOptionActivity::class.java, options.intent).setup().get()
            screen.constituencyPref!!.value = "Kowloon East"
            screen.btnVreOk(null)
            shadowOf(map).receiveResult(options.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            assertEquals("Kowloon East", awaitListed(map, "Kowloon East"))
        }
        // the station button's listener (the button shows only within its 2021 dates), on a map just opened
        Robolectric.buildActivity(EcMapActivity::class.java, intent).setup().use { controller ->
            val map = controller.get()
            ElectionMenuClickListener(map, 1).onClick(map.findViewById(R.id.ps_btn))
            val input = shadowOf(map).nextStartedActivityForResult
            assertEquals(6002, input.requestCode)
            shadowOf(map).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("ps-code", "ZEC01"))
            assertEquals("Hong Kong Central Library", awaitListed(map, "Hong Kong Central Library"))
        }
    }
}
