/*
 * Turns the ECSO flag on and opens the ECSO map through the theme picker. It then sends two
 * station codes back from the code input screen: a known code must become the drawer's first
 * result, and an unknown code must raise the no-record toast.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import gis.android.map.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.FeatureSwitches

/**
 * With its flag on, the picker's EC subsector button opens the ECSO map; a polling-station
 * code typed there is looked up on the election service and the station listed with its code; an
 * unknown code is reported as no record.
 */
@RunWith(RobolectricTestRunner::class)
class EcsoMapActivityTest : ElectionMapTest() {

    /**
     * The flag is a shared static switch, so it is reset after each test to keep later tests from
     * seeing the ECSO theme enabled.
     */
    @After
    fun flagOff() { FeatureSwitches.ecsoThemeEnabled = false }

    @Test
    fun pollingStationCodeIsLocatedThroughTheService() {
        FeatureSwitches.ecsoThemeEnabled = true
        val host = tapPickerButton(R.id.ecso2021_theme_btn)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(EcsoMapActivity::class.java.name, opened.component!!.className)

        Robolectric.buildActivity(EcsoMapActivity::class.java, opened).setup().use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.ps_btn).performClick()
            val input = shadowOf(activity).nextStartedActivityForResult
            assertEquals(PsSearchInputActivity::class.java.name, input.intent.component!!.className)
            assertEquals("ecso", input.intent.getStringExtra("type"))

            shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("ps-code", "A0101"))
            // The station's name is followed by its code on a second line, and awaitListed returns
            // the last name it saw, so a mismatch reports the actual text.
            val station = "Sheung Wan Municipal Services Building\n(Code : A0101)"
            assertEquals(station, awaitListed(activity, station))

            shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("ps-code", "Z9999"))
            // Up to 20 rounds, each advancing the main looper 300 ms and sleeping 100 ms, give the
            // service lookup about 2 s of real time to produce the toast.
            for (i in 0 until 20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                Thread.sleep(100)
                if (ShadowToast.getTextOfLatestToast() != null) break
            }
            assertEquals(activity.getString(R.string.keywordsearch_no_record), ShadowToast.getTextOfLatestToast())
        }
    }
}
