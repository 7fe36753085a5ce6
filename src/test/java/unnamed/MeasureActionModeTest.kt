package unnamed

import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import org.junit.Assert.assertEquals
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
class MeasureActionModeTest {

    private val hk80 = SpatialReference(2326)

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    /**
     * menuMeasurement starts the measure mode; two points tapped on the map 500 m apart
     * (HK1980 Grid) give that distance in the mode's label.
     */
    @Test
    fun twoTappedPointsGiveTheirDistance() {
        val activity = measuring()
        val mapView = activity.mvController.mapView

        tap(mapView, Point(832591.0, 820351.0, hk80))
        tap(mapView, Point(832891.0, 820751.0, hk80))

        assertEquals("Total distance: 500 m", activity.actionMode.subtitle.toString())
    }

    /**
     * Delete with a vertex selected (tapped again): the middle of three points goes with its
     * segment label and the total is the remaining segment's length.
     */
    @Test
    fun deletingTheSelectedMiddlePointMeasuresTheRest() {
        val activity = measuring()
        val mapView = activity.mvController.mapView
        tap(mapView, Point(832591.0, 820351.0, hk80))
        tap(mapView, Point(832591.0, 820751.0, hk80))
        tap(mapView, Point(832891.0, 820751.0, hk80))
        assertEquals("Total distance: 700 m", activity.actionMode.subtitle.toString())

        tap(mapView, Point(832591.0, 820751.0, hk80))
        val mode = activity.actionMode
        (mode.tag as MeasureActionMode).onActionItemClicked(mode, RoboMenuItem(R.id.menuMeasurementDelPoint))
        idle()

        assertEquals("Total distance: 500 m", activity.actionMode.subtitle.toString())
    }

    /** The map screen (400 x 700 px map, HK1980 Grid, 1:10000) in the measure mode. */
    private fun measuring(): GihMapActivity {
        val activity = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        idle()
        val mapView = activity.mvController.mapView
        // Robolectric gives the map no drawing surface: its size reaches the map as a surface resize.
        mapView.textureView.surfaceTextureListener!!.onSurfaceTextureSizeChanged(SurfaceTexture(0), 400, 700)
        mapView.setViewpoint(Viewpoint(Point(832741.0, 820551.0, hk80), 10000.0))
        idle()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuMeasurement))
        idle()
        return activity
    }

    private fun tap(mapView: MapView, point: Point) {
        val xy = mapView.locationToScreen(point)
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy.x.toFloat(), xy.y.toFloat(), 0))
            idle()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
