/*
 * This test builds a ResultDrawer in a plain Activity, sizes it to 1080×1920 and registers a
 * removable DrawerCallback that logs each event. It then adds two levels, pops one and closes
 * twice. The pop callback, the close callback and the close lambda must each fire once, in that
 * order.
 */
package hk.gov.teldavia.mymaphk.ui.drawer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import unnamed.DrawerCallback
import unnamed.PanelState

/** The result drawer opens on a new level, steps back a level, and a close hides it and calls back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultDrawerTest {

    @Test
    fun levelsOpenStepBackAndCloseCallsBackOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val drawer = ResultDrawer(activity, null)
        activity.setContentView(drawer)
        // Gives the drawer an exact size before any level opens.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        val events = ArrayList<String>()
        // removable = true and the callbacks only append to events, so the order of calls can be
        // checked at the end.
        ResultDrawer.addCallback(drawer, object : DrawerCallback {
            override val removable = true
            override fun onClosed() { events.add("closed") }
            override fun onLevelPopped() { events.add("popped") }
        })

        drawer.addLevel(TextView(activity))
        drawer.addLevel(TextView(activity))
        // Lets 200 ms of main-looper time pass so the posted opening work runs; afterwards both
        // levels exist and the panel is ANCHORED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(2, drawer.levels)
        assertEquals(PanelState.ANCHORED, drawer.panelState)

        // Popping from 2 levels to 1 fires onLevelPopped.
        drawer.popLevel()
        assertEquals(1, drawer.levels)

        drawer.close { events.add("onClosed") }
        // A second close adds no events, so the list shows closing is reported only once.
        drawer.close(null)
        assertEquals(View.INVISIBLE, drawer.visibility)
        assertEquals(listOf("popped", "closed", "onClosed"), events)
    }
}
