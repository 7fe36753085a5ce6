package hk.gov.teldavia.mymaphk.theme.election

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The single-station election maps. The picker's CE button (ThemeClickListener 5) opens the
 * CE map, whose disclaimer's OK loads station ZEC01 from the election service in the background and
 * lists it; the LC by-election map (ThemeClickListener 1) does the same from its station button.
 */
@RunWith(RobolectricTestRunner::class)
class StationMapActivityTest : ElectionMapTest() {

    @Test
    fun ceDisclaimerOkListsTheStation() {
        Robolectric.buildActivity(CEMapActivity::class.java, pickerThemeIntent(5)).setup().use { controller ->
            val disclaimer = ShadowDialog.getLatestDialog() as AlertDialog
            disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertEquals("Hong Kong Central Library", awaitListed(controller.get(), "Hong Kong Central Library"))
        }
    }

    @Test
    fun byElectionStationButtonListsTheStation() {
        Robolectric.buildActivity(LcByPollingMapActivity::class.java, pickerThemeIntent(1)).setup().use { controller ->
            controller.get().findViewById<View>(R.id.ps_btn).performClick()
            assertEquals("Hong Kong Central Library", awaitListed(controller.get(), "Hong Kong Central Library"))
        }
    }
}
