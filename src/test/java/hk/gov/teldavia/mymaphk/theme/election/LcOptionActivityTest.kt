package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.preference.ListPreference
import android.preference.PreferenceManager
import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ActionType

/**
 * The LC constituency choice. For an older election (LC 2021) the list is the year's
 * constituencies from the election database, not the LC 2025 feature service's; it shows the names
 * (converted to Simplified Chinese for "sc") and OK returns the chosen constituency to the LC map as
 * "key_selected".
 */
@RunWith(RobolectricTestRunner::class)
class LcOptionActivityTest : ElectionMapTest() {

    @After
    fun clearCache() = LcOptionActivity.lcListCache.clear()

    @Test
    fun chosenConstituencyGoesBackToTheMap() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_key_language), "sc").commit()
        val intent = Intent(app, LcOptionActivity::class.java).putExtra("LC_YEAR", ActionType.LC2021)
        Robolectric.buildActivity(LcOptionActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // the entry labels are converted on the IO dispatcher, then applied on the main thread
            val progress = activity.findViewById<View>(R.id.progress_circular)
            waitFor { progress.visibility == View.GONE }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.option_retry).visibility)
            @Suppress("DEPRECATION")
            val pref = activity.findPreference("pref_lc_constituency") as ListPreference
            assertEquals(listOf("香港岛东", "香港岛西", "九龙东"), pref.entries.map { it.toString() })

            pref.value = "LC2"
            activity.btnVreOk(activity.findViewById(R.id.option_title))
            val result = shadowOf(activity)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            val chosen = result.resultIntent.getParcelableExtra<AddressVo>("key_selected")!!
            assertEquals("LC2", chosen.uniqueId)
        }
    }
}
