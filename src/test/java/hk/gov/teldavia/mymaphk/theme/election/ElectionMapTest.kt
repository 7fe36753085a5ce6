package hk.gov.teldavia.mymaphk.theme.election

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import gis.android.map.R
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule
import unnamed.OnlineMapScreenRule
import unnamed.ThemeSelectionFragment

/** What the election map tests share: an online map screen with the local server, the main looper and the drawer's list. */
abstract class ElectionMapTest {
    @get:Rule
    val online = OnlineMapScreenRule()

    @get:Rule
    val server = LocalServerRule()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The theme picker shown on a plain host activity and one of its buttons tapped; the host gets what the button opens. */
    protected fun tapPickerButton(id: Int): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val picker = ThemeSelectionFragment()
        picker.show(host.supportFragmentManager, "popup_dialog")
        idle()
        picker.requireView().findViewById<View>(id).performClick()
        return host
    }

    protected fun findList(group: ViewGroup): ListView {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ListView) return child
            if (child is ViewGroup) runCatching { return findList(child) }
        }
        throw AssertionError("no result list")
    }
}
