package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.ListPreference
import android.preference.PreferenceManager
import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import java.math.BigDecimal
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
 * J24: the LC constituency choice. With the election's list loaded for the language (the cache
 * queryFeaturesAndCache fills), the list shows the names (converted to Simplified Chinese for
 * "sc") and OK returns the chosen constituency to the LC map as "key_selected".
 */
@RunWith(RobolectricTestRunner::class)
class LcOptionActivityTest {

    @After
    fun clearCache() = LcOptionActivity.lcListCache.clear()

    @Test
    fun chosenConstituencyGoesBackToTheMap() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_key_language), "sc").commit()
        LcOptionActivity.lcListCache["LC2021_sc"] = listOf(AddressVo().apply {
            ename = "Kowloon East"; cname = "九龍東"; uniqueId = "LC3"
            x = BigDecimal(842000); y = BigDecimal(820500); addressType = "LC_2025"
        })
        val intent = Intent(app, LcOptionActivity::class.java).putExtra("LC_YEAR", ActionType.LC2021)
        Robolectric.buildActivity(LcOptionActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // the entry labels are converted on the IO dispatcher, then applied on the main thread
            val progress = activity.findViewById<View>(R.id.progress_circular)
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (progress.visibility == View.GONE) break
                Thread.sleep(50)
            }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.option_retry).visibility)
            @Suppress("DEPRECATION")
            val pref = activity.findPreference("pref_lc_constituency") as ListPreference
            assertEquals("九龙东", pref.entries[0].toString())

            pref.value = "LC3"
            activity.btnVreOk(activity.findViewById(R.id.option_title))
            val result = shadowOf(activity)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            val chosen = result.resultIntent.getParcelableExtra<AddressVo>("key_selected")!!
            assertEquals("LC3", chosen.uniqueId)
        }
    }
}
