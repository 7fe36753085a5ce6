package unnamed

import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServerRule
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class MapIdentifyTaskTest {

    private val hk80 = SpatialReference(2326)

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * J03.3: a long press on the map fills the result drawer with what the identify service knows
     * there: the address, the lot and the coordinate of the point.
     */
    @Test
    fun longPressShowsTheAddressLotAndCoordinateOfThePoint() {
        val activity = mapScreen()

        longPress(activity, Point(837400.0, 816200.0, hk80))

        val texts = drawerTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Address", "Victoria Park", "1 Hing Fat Street, Causeway Bay",
            "Lot / Government Land Allocation", "Inland Lot 8624", "Coordinate", "816200", "837400")))
    }

    /** A failing identify service shows the failure toast and leaves the drawer empty. */
    @Test
    fun aServiceErrorOnlyShowsTheFailureToast() {
        val activity = mapScreen()
        ApiConstants.IDENTIFY_URL = ApiConstants.baseUrl + "datasource/error"

        longPress(activity, Point(837400.0, 816200.0, hk80))

        assertEquals(activity.getString(R.string.identify_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(drawerTexts(activity).toString(), drawerTexts(activity).isEmpty())
    }

    /** The map screen (400 x 700 px map, HK1980 Grid, 1:10000). */
    private fun mapScreen(): GihMapActivity {
        val activity = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        idle()
        val mapView = activity.mvController.mapView
        mapView.textureView.surfaceTextureListener!!.onSurfaceTextureSizeChanged(SurfaceTexture(0), 400, 700)
        mapView.setViewpoint(Viewpoint(Point(837400.0, 816200.0, hk80), 10000.0))
        idle()
        return activity
    }

    /** Holds a finger on the point past the long-press time, then waits for the identify to answer. */
    private fun longPress(activity: GihMapActivity, point: Point) {
        val mapView = activity.mvController.mapView
        val xy = mapView.locationToScreen(point)
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy.x.toFloat(), xy.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val up = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, xy.x.toFloat(), xy.y.toFloat(), 0))
        val before = ShadowToast.shownToastCount()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && drawerTexts(activity).isEmpty() && ShadowToast.shownToastCount() == before) {
            Thread.sleep(20)
            idle()
        }
    }

    private fun drawerTexts(activity: GihMapActivity): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        val pager = activity.resultDrawer.findViewById<ViewPager>(R.id.drawer_content_pager)
        (pager.adapter as LevelAdapter).levels.forEach { walk(it) }
        return texts
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
