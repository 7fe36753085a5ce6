/*
 * Drives the settings screen through Robolectric. Each test builds MainSettingsActivity, finds the
 * PreferencesFragment in its container and acts on one preference row. It idles the main looper so
 * posted work and dialogs run, then checks the effect on the screen, the search suggestions
 * provider or the offline database file. Confirmation dialogs are answered through their positive
 * button.
 */
package hk.gov.teldavia.mymaphk.setting

import android.app.SearchManager
import android.content.Context
import android.os.Looper
import android.provider.SearchRecentSuggestions
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PreferencesFragment

/** Settings rows through the running screen. */
@RunWith(RobolectricTestRunner::class)
class MainSettingsActivityTest {

    /**
     * The settings rows live in the PreferencesFragment placed in R.id.container.
     */
    private fun fragment(controller: org.robolectric.android.controller.ActivityController<MainSettingsActivity>) =
        controller.get().supportFragmentManager.findFragmentById(R.id.container) as PreferencesFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun choosingAnotherLanguageRecreatesTheScreenInThatLanguage() {
        val controller = Robolectric.buildActivity(MainSettingsActivity::class.java).setup()
        val row = fragment(controller).findPreference<Preference>(controller.get().getString(R.string.pref_key_language))!!
        // callChangeListener runs the row's listener as a user choice would but stores nothing, so
        // the value is written next to the default preferences with commit() before recreating.
        row.callChangeListener("tc")
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putString(row.key, "tc").commit()
        idle()
        // recreate() builds a new activity instance, which has to read the stored language to come
        // back in it.
        val recreated = controller.recreate().get()
        val title = recreated.supportActionBar!!.title.toString()
        assertEquals(recreated.getString(R.string.menu_prefs_title), title)
        // The stored value tc leads to a locale whose language is zh.
        assertEquals("zh", recreated.resources.configuration.locales[0].language)
    }

    @Test
    fun clearRecentSearchEmptiesTheSuggestionsAfterConfirming() {
        val activity = Robolectric.buildActivity(MainSettingsActivity::class.java).setup().get()
        val authority = "gis.android.map.keywordsearch.KeywordSearchRecentSuggestionsProvider"
        // One query is saved under the same authority that is queried below, so there is something
        // to clear.
        SearchRecentSuggestions(activity, authority, 1).saveRecentQuery("Central", null)
        val f = activity.supportFragmentManager.findFragmentById(R.id.container) as PreferencesFragment
        f.findPreference<Preference>(activity.getString(R.string.pref_key_clear_search))!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val uri = android.net.Uri.parse("content://$authority/suggestions")
        // A null cursor counts as 0, as does a cursor with no rows.
        activity.contentResolver.query(uri, null, null, null, null).use { assertEquals(0, it?.count ?: 0) }
    }

    @Test
    fun clearOfflineContentDeletesTheDatabaseAndIsOffWithoutOne() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The file is created before the screen starts, since the row's enabled state follows
        // whether the file exists.
        context.getDatabasePath("ib20000_offline_map.db").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        val activity = Robolectric.buildActivity(MainSettingsActivity::class.java).setup().get()
        val f = activity.supportFragmentManager.findFragmentById(R.id.container) as PreferencesFragment
        val row = f.findPreference<Preference>(activity.getString(R.string.pref_key_clear_offline_content))!!
        assertTrue(row.isEnabled)
        row.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        // Confirming deletes the file and disables the row on the open screen.
        assertFalse(context.getDatabasePath("ib20000_offline_map.db").exists())
        assertFalse(row.isEnabled)
        // A fresh screen built with no file starts with the row disabled.
        val again = Robolectric.buildActivity(MainSettingsActivity::class.java).setup().get()
        val f2 = again.supportFragmentManager.findFragmentById(R.id.container) as PreferencesFragment
        assertFalse(f2.findPreference<Preference>(again.getString(R.string.pref_key_clear_offline_content))!!.isEnabled)
    }
}
