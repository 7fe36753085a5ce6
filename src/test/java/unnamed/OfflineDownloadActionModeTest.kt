/*
 * Opens the map activity and selects the download-map menu item. Through the action mode's tag, an
 * OfflineDownloadActionMode, it confirms the download. It then polls Robolectric's started-service
 * queue for the download service intent and checks its class and control command. Finally it ends
 * the mode and checks that the location button and basemap selector icon are visible again.
 */
package unnamed

import android.os.Looper
import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import stubs.server.LocalServerRule

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class OfflineDownloadActionModeTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * menuDownloadMap opens the download mode (basemap selector and location button
     * hidden); confirming with no offline map installed starts DownloadIB20000Service with START;
     * closing the mode shows them again.
     */
    @Test
    fun confirmStartsTheDownloadAndClosingRestoresTheMap() {
        val activity = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        idle()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuDownloadMap))
        idle()
        val mode = activity.actionMode
        // The callback lives in the mode's tag; the test calls its onActionItemClicked directly
        // with a fake menu item.
        val callback = mode.tag as OfflineDownloadActionMode
        assertEquals(View.GONE, activity.myLocationButton.visibility)
        assertEquals(View.GONE, activity.basemapSelectorWidget.icon.visibility)

        callback.onActionItemClicked(mode, RoboMenuItem(R.id.menuConfirmDownload))
        // nextStartedService takes the next started-service intent off the shadow's queue, or
        // gives null when there is none.
        var started = shadowOf(activity).nextStartedService
        // Polls for about 5 s (100 rounds of 50 ms), idling the main looper each round so posted
        // work can start the service.
        for (i in 0 until 100) {
            if (started != null) break
            Thread.sleep(50)
            idle()
            started = shadowOf(activity).nextStartedService
        }
        assertNotNull(started)
        assertEquals(DownloadIB20000Service::class.java.name, started!!.component!!.className)
        // The START command travels as a serializable LifecycleState under the extra control_cmd.
        assertEquals(LifecycleState.START, started.getSerializableExtra("control_cmd"))

        // Ending the mode, not the confirm, is what brings the hidden views back.
        mode.finish()
        idle()
        assertEquals(View.VISIBLE, activity.myLocationButton.visibility)
        assertEquals(View.VISIBLE, activity.basemapSelectorWidget.icon.visibility)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
