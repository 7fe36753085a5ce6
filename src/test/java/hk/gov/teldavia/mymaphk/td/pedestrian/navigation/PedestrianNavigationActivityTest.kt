/*
 * Opens the pedestrian navigation screen for a place given by name and coordinates, then checks
 * three things: its scene holds one WMS route layer, which is the one kept in the route state and
 * styled as the pedestrian line; one graphic is drawn; and the home action finishes the activity.
 */
package hk.gov.teldavia.mymaphk.td.pedestrian.navigation

import android.content.Intent

import com.sytenix.mapping.layers.WmsLayer
import com.sytenix.mapping.view.SceneView

import gis.android.map.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The pedestrian navigation screen opens on a place with the route layer from the setting; up leaves it. */
@RunWith(RobolectricTestRunner::class)
class PedestrianNavigationActivityTest {

    @Test
    fun opensWithItsRouteAndLeavesOnUp() {
        val intent = Intent().putExtra("place_name", "Central").putExtra("latitude", 22.2820).putExtra("longitude", 114.1580)
        val activity = Robolectric.buildActivity(PedestrianNavigationActivity::class.java, intent).setup().get()
        val scene = activity.findViewById<SceneView>(R.id.sceneView).scene!!
        // single() fails unless the scene has exactly one operational layer, so any other layer
        // added at startup breaks this test.
        val route = scene.operationalLayers.single() as WmsLayer
        assertSame(activity.routeState!!.wmsLayer, route)
        assertEquals("devuser:pedestrian_line", route.customParameters["styles"])
        assertEquals(1, activity.routeState!!.graphicsOverlay!!.graphics.size)

        activity.onHomeSelected(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
