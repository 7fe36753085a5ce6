package hk.gov.teldavia.mymaphk.theme.election

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.SearchResult
import java.time.Duration
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule
import unnamed.MapActivity
import unnamed.OnlineMapScreenRule
import unnamed.ThemeClickListener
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
        val (host, picker) = showPicker()
        picker.requireView().findViewById<View>(id).performClick()
        return host
    }

    /** What the picker's theme button of [kind] (ThemeClickListener) starts, for the buttons its dates hide (EC, CE, LC by-election). */
    protected fun pickerThemeIntent(kind: Int): Intent {
        val (host, picker) = showPicker()
        ThemeClickListener(picker, kind.toByte()).onClick(picker.requireView())
        return shadowOf(host).nextStartedActivity
    }

    private fun showPicker(): Pair<FragmentActivity, ThemeSelectionFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val picker = ThemeSelectionFragment()
        picker.show(host.supportFragmentManager, "popup_dialog")
        idle()
        return host to picker
    }

    /** The name of the first result the map's drawer lists, once it is [name] (else the last one seen within about 4 s). */
    protected fun awaitListed(map: MapActivity, name: String): String? {
        var seen: String? = null
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(100)
            val list = map.resultDrawer.getListViews().firstOrNull() as ListView?
            if (list != null && list.adapter.count > 0) seen = (list.adapter.getItem(0) as SearchResult).ename
            if (seen == name) break
        }
        return seen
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
