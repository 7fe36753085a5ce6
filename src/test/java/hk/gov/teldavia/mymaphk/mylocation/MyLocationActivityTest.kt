/*
 * Starts the my-location screen with position extras and checks what it shows and returns. The two
 * coordinate blocks and the accuracy are formatted from the extras at once. The UTM grid reference
 * arrives later from the local server, so the test polls the looper until it replaces its
 * placeholder. The second test checks the result intent for setting the point as a destination.
 */
package hk.gov.teldavia.mymaphk.mylocation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import gis.android.map.R
import stubs.server.LocalServerRule

/** The popup shows the fed HK80 and WGS84 position and the UTM grid reference the service answers; set as destination returns the point. */
@RunWith(RobolectricTestRunner::class)
class MyLocationActivityTest {

    @get:Rule val server = LocalServerRule()

    @Test
    fun showsHk80Wgs84AndUtmOfTheFedLocation() {
        // HK80 values go in as ints and WGS84 values as doubles; the accuracy is a float.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyLocationActivity::class.java)
            .putExtra("HK80_X", 836000).putExtra("HK80_Y", 818000)
            .putExtra("WGS84_X", 114.16789).putExtra("WGS84_Y", 22.28123)
            .putExtra("ACCURACY", 5.678f)
        val activity = Robolectric.buildActivity(MyLocationActivity::class.java, intent).setup().get()

        // Northing is taken from HK80_Y and Easting from HK80_X.
        assertEquals("Northing: 818000\nEasting: 836000", activity.findViewById<TextView>(R.id.hk80_positions).text.toString())
        // Digits past the fourth decimal are dropped, not rounded: 114.16789 shows as 114.1678 and
        // 22.28123 as 22.2812.
        assertEquals("Latitude: 22.2812\nLongitude: 114.1678", activity.findViewById<TextView>(R.id.wgs84_positions).text.toString())
        // The same truncation at two decimals: 5.678 shows as 5.67.
        assertEquals("5.67 m", activity.findViewById<TextView>(R.id.accuracy).text.toString())
        val utm = activity.findViewById<TextView>(R.id.utm_grid)
        val end = System.currentTimeMillis() + 10_000
        // Polls until the placeholder - is replaced or 10 seconds pass; idling the looper lets the
        // posted answer reach the view.
        while (utm.text.toString() == "-" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The request path carries X then Y, 836000 then 818000.
        assertTrue(server.server().requests().contains("GET /utm/836000/818000 200"))
        assertTrue(utm.text.toString(), utm.text.toString().matches(Regex("50Q KK \\d{5} \\d{5}")))
    }

    @Test
    fun setAsDestinationReturnsEndWithTheHk80Point() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MyLocationActivity::class.java)
            .putExtra("HK80_X", 836000).putExtra("HK80_Y", 818000)
        val activity = Robolectric.buildActivity(MyLocationActivity::class.java, intent).setup().get()

        // Called with a null view, so the handler is expected to work without one.
        activity.onClickSetDest(null)

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("END", result.resultIntent.getStringExtra("td_set_as"))
        // getIntExtra falls back to 0 when an extra is missing, and 0 fails these checks.
        assertEquals(836000, result.resultIntent.getIntExtra("td_80x", 0))
        assertEquals(818000, result.resultIntent.getIntExtra("td_80y", 0))
        assertTrue(activity.isFinishing)
    }
}
