/*
 * Opens the old-map detail screen for one point, passed as Gson JSON. It checks that the header
 * texts come from the point and that the photo is fetched from the stub server under the point's
 * last field. It also checks that the map controller uses the historic map URL and centres on the
 * point's first coordinate pair. Finally, it checks that the seek bar sets that layer's opacity.
 */
package hk.gov.teldavia.mymaphk.theme.oldmap

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.sytenix.geometry.Point
import com.sytenix.mapping.ViewpointType

import gis.android.map.R

import hk.gov.teldavia.mymaphk.vo.OldMapInterestPoint

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.LocalServerRule

import unnamed.ApiConstants
import unnamed.ToolbarActivity

/** An old Hong Kong point opens with its name, caption, old photo from the server and the old map on the point. */
@RunWith(RobolectricTestRunner::class)
class OldMapDetailActivityTest {

    @get:Rule val server = LocalServerRule()

    @Test
    fun showsThePointItsOldPhotoAndTheOldMapOnIt() {
        // launchToken is set before the activity is built, as the other toolbar activity tests do.
        ToolbarActivity.launchToken = 1
        // The assertions use these fields: the English name as the title, the first English text
        // as the description, the first coordinate pair as the map centre, "Queen's Road" as the
        // intro, and "P01" as the photo's file name.
        val point = OldMapInterestPoint("P", "Central", "中環", "Settled in 1841.", "1841年，香港", 833500.0, 816000.0,
            833600.0, 816100.0, 90, "Queen's Road", "皇后大道", "P01")
        // The point travels as a JSON string under INTEREST_POINT. The minimum scale is a separate
        // double extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), OldMapDetailActivity::class.java)
            .putExtra("INTEREST_POINT", Gson().toJson(point)).putExtra("OLD_MAP_DETAILS_MIN_SCALE", 5000.0)
        val activity = Robolectric.buildActivity(OldMapDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Central", activity.findViewById<TextView>(R.id.imgTitle).text.toString())
        assertEquals("Queen's Road", activity.findViewById<TextView>(R.id.oldMapDetailIntro).text.toString())
        assertEquals("Settled in 1841.", activity.findViewById<TextView>(R.id.oldmap_details_description).text.toString())
        val photo = activity.findViewById<ImageView>(R.id.oldMapDetailImage)
        // The photo loads asynchronously. This loop stops without failing after 10 seconds, and
        // the assertions below then report which part is missing.
        val end = System.currentTimeMillis() + 10_000
        while (photo.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(server.server().requests().contains("GET /oldmap/photo/P01.jpg 200"))
        assertTrue(photo.drawable != null)

        val controller = activity.mOldMapMapController
        // The old map layer's URL must be the one in ApiConstants.historicMapUrl.
        assertEquals(ApiConstants.historicMapUrl, controller.oldMapLayer.url)
        val centre = controller.mapView.getCurrentViewpoint(ViewpointType.CenterAndScale)!!.targetGeometry as Point
        // Compared within 1e-6, so only floating-point error is tolerated.
        assertEquals(833500.0, centre.x, 1e-6)
        assertEquals(816000.0, centre.y, 1e-6)
        // Progress 40 gives opacity 0.4, that is, progress divided by 100. The change shows
        // without idling the looper.
        activity.seekBar.progress = 40
        assertEquals(0.4f, controller.oldMapLayer.opacity, 1e-6f)
    }
}
