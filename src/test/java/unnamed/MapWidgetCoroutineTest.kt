/*
 * Launches the map activity with the extra WIDGET=BOOKMARK under the local server and
 * online-screen rules, then idles the main looper until the bookmark controller's popup window
 * shows.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule

@RunWith(RobolectricTestRunner::class)
class MapWidgetCoroutineTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /** The bookmark widget (extra WIDGET=BOOKMARK): once the map has loaded, the bookmark list shows over it. */
    @Test
    fun bookmarkWidgetOpensTheBookmarkList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GihMapActivity::class.java).putExtra("WIDGET", "BOOKMARK")
        val activity = Robolectric.buildActivity(GihMapActivity::class.java, intent).setup().get()
        // The popup is read once before waiting, and the loop keeps checking that same window
        // object.
        val list = activity.mvController.bookmarkController.popupWindow
        // Polls up to 100 rounds with 50 ms sleeps, about 5 s. The break only ends the wait early;
        // the assertion after the loop is what fails on timeout.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.isShowing) break
            Thread.sleep(50)
        }
        assertTrue(list.isShowing)
    }
}
