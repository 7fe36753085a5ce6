/*
 * Places BasemapSelectorWidget alone in a plain AppCompatActivity, sets the current map type and
 * opens the bottom sheet through the icon. The current card is marked selected, and tapping
 * another card sends its type to the listener at once. The sheet is expected to close only after
 * further main-looper time.
 */
package hk.gov.teldavia.mymaphk.map

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.OneArgFunction

@RunWith(RobolectricTestRunner::class)
class BasemapSelectorWidgetTest {

    /** The selector sheet marks the current basemap; a tapped card's type goes to the listener and the sheet closes. */
    @Test
    fun tappedBasemapGoesToTheListenerAndTheSheetCloses() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because the activity is created with whatever theme it
        // has at that point.
        controller.get().setTheme(R.style.AppTheme_Map)
        val activity = controller.setup().get()
        val widget = BasemapSelectorWidget(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(widget)
        val chosen = ArrayList<Any?>()
        widget.setMapTypeClickListener(OneArgFunction { chosen.add(it) })
        widget.setMapType("ib20k")
        // Setting the type ib20k is expected to show the legend button.
        assertEquals(View.VISIBLE, widget.legendButton.visibility)

        widget.icon.performClick()
        val sheet = widget.basemapSelectorBottomSheet!!
        assertTrue(sheet.isShowing)
        val ib20k = sheet.selector.findViewById<BasemapSelectorItem>(R.id.basemap_item_ib20k)
        val ortho = sheet.selector.findViewById<BasemapSelectorItem>(R.id.basemap_item_ortho)
        assertTrue(ib20k.isSelected)
        assertFalse(ortho.isSelected)

        ortho.performClick()
        assertEquals(listOf("ortho"), chosen)
        assertTrue(sheet.isShowing)
        // The sheet is still showing right after the click, since its closing runs as later looper
        // work, so a second of main-looper time runs before it is checked again.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(sheet.isShowing)
    }
}
