/*
 * Checks the compass tap cycle on a map view from mapView(). A tap on a rotated map brings the
 * rotation back to 0. Taps made at north flip autoRotate on, then off again.
 */
package unnamed

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import hk.gov.teldavia.mymaphk.map.Compass
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.androidca.AndroidCaStore

@RunWith(RobolectricTestRunner::class)
class CompassHolderTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    /** A tap on the compass turns a rotated map back to north; at north a tap starts auto-rotate, the next stops it. */
    @Test
    fun tapResetsTheRotationThenTogglesAutoRotate() {
        val mapView = mapView()
        val holder = CompassHolder(mapView, Compass(mapView.context, Robolectric.buildAttributeSet().build()))
        mapView.setViewpoint(Viewpoint(Point(833000.0, 816000.0, SpatialReference(2326)), 5000.0))
        // setViewpointRotation suspends, so the test blocks until the 30° rotation is applied.
        runBlocking { mapView.setViewpointRotation(30.0) }
        assertEquals(30.0, mapView.mapRotation.value, 1e-6)

        holder.onClick()
        // Runs the reset posted by the tap before mapRotation is read.
        ShadowLooper.idleMainLooper()
        assertEquals(0.0, mapView.mapRotation.value, 1e-6)
        assertFalse(holder.autoRotate)

        // At 0° the tap only toggles the flag, so no looper idle is needed.
        holder.onClick()
        assertTrue(holder.autoRotate)
        holder.onClick()
        assertFalse(holder.autoRotate)
    }
}
