package hk.gov.teldavia.mymaphk.map

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import gis.android.map.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule
import unnamed.OnlineMapScreenRule

/** J03.3: an HK1980 grid pair outside Hong Kong, typed in the main map's search options, is refused (after the start-up dialogs). */
@RunWith(RobolectricTestRunner::class)
class MapCoordinateSearchTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private fun searchHk80(x: String, y: String): GihMapActivity {
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        // the start-up dialogs (security notice...) come first: the dialog queue shows one at a time
        while (true) {
            val shown = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing } ?: break
            shown.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val panel = map.advSearchController!!
        panel.container.findViewById<android.view.View>(R.id.search_option_hk80).performClick()
        shadowOf(Looper.getMainLooper()).idle()   // the dialog's OK listener is set once it shows
        val dialog = panel.popupHolder as AlertDialog
        dialog.findViewById<EditText>(R.id.search_input_hk80_x)!!.setText(x)
        dialog.findViewById<EditText>(R.id.search_input_hk80_y)!!.setText(y)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return map
    }

    @Test
    fun pairOutsideHongKongIsRefused() {
        val map = searchHk80("900000", "900000")
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(map.getString(R.string.search_option_gps_search_out_of_boundary), message.text.toString())
    }
}
