/*
 * Builds the settings screen from a preference XML resource and wires each row it finds to a
 * handler; rows missing from the resource are skipped. The language and entry-page lists show
 * their current values through the shared summaryUpdater. The entry page also uses summaryUpdater
 * as its change listener, while the language list gets its own ThemeMenuListener. The clickable
 * rows share ThemeMenuListener, each with its own integer code, except the offline-content row,
 * which gets OfflineContentClickListener. onCreate then creates the analytics tracker, and
 * onViewCreated adds row dividers to the list.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import gis.android.map.R
import java.io.File
import java.util.Objects

/**
 * Settings screen inflated from R.xml.prefs; attaches a listener to each preference row.
 */
class PreferencesFragment : PreferenceFragmentCompat() {

    /**
     * Assigned in onCreate after super.onCreate returns, and PreferenceFragmentCompat calls
     * onCreatePreferences from inside super.onCreate, so it is still null while the rows are
     * wired.
     */
    @JvmField
    var mymapTracker: AnalyticsTracker? = null

    /**
     * One instance serves both list preferences: it writes their shown value and, for the entry
     * page, also handles changes.
     */
    @JvmField
    val summaryUpdater = CompatDelegate(5)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflates R.xml.prefs and shows it, or with a key only the PreferenceScreen under that key.
        setPreferencesFromResource(R.xml.prefs, rootKey)
        val updater = this.summaryUpdater
        // findPreference returns null when the key is not in the inflated screen, so each block
        // below runs only for rows that exist.
        val languageList = this.findPreference<ListPreference>(this.getString(R.string.pref_key_language))
        if (languageList != null) {
            // With nothing stored yet, the list is seeded with the language LocaleUtils reports
            // for this context, so the summary below never starts from a null value.
            if (languageList.value == null) {
                languageList.value = LocaleUtils.getLanguage(this.requireContext())
            }
            val language = languageList.value
            updater.updatePreferenceValue(languageList, language)
            // Language changes go to ThemeMenuListener with code 0, not to summaryUpdater, so this
            // row's summary is only set here at creation.
            languageList.setOnPreferenceChangeListener(ThemeMenuListener(this, 0))
        }
        val entryPageList = this.findPreference<ListPreference>(this.getString(R.string.pref_key_entry_page))
        if (entryPageList != null) {
            // Later changes go through the updater; the call below shows the value already saved.
            entryPageList.setOnPreferenceChangeListener(updater)
            val prefContext = entryPageList.context
            val key = entryPageList.key
            // Reads the saved value straight from the private shared preferences file named after
            // the package plus "_preferences" (the file androidx PreferenceManager uses by
            // default), with an empty default when the key was never saved.
            updater.updatePreferenceValue(entryPageList, prefContext.getSharedPreferences(prefContext.packageName + "_preferences", Context.MODE_PRIVATE).getString(key, ""))
        }
        val clearSearch = this.findPreference<Preference>(this.getString(R.string.pref_key_clear_search))
        if (clearSearch != null) {
            // Codes 1 to 7 tell one listener class which row was tapped: clear search, share,
            // contact us, feedback, accessibility, about and lands services.
            clearSearch.setOnPreferenceClickListener(ThemeMenuListener(this, 1))
        }
        val clearData = this.findPreference<Preference>(this.getString(R.string.pref_key_clear_offline_content))
        if (clearData != null) {
            // getDatabasePath only builds the path and does not create the file, which is why
            // existence is checked next.
            val databasePath: File = this.requireContext().getDatabasePath("ib20000_offline_map.db")
            // Only offer clearing when the offline database exists and is not empty
            val enabled = databasePath.exists() && databasePath.length() > 0L
            clearData.isEnabled = enabled
            // The listener receives the row itself together with code 3.
            clearData.setOnPreferenceClickListener(OfflineContentClickListener(this, clearData, 3))
        }
        val shareApp = this.findPreference<Preference>(this.getString(R.string.pref_key_share_app))
        if (shareApp != null) {
            shareApp.setOnPreferenceClickListener(ThemeMenuListener(this, 2))
        }
        val contactUs = this.findPreference<Preference>(this.getString(R.string.pref_key_contact_us))
        if (contactUs != null) {
            contactUs.setOnPreferenceClickListener(ThemeMenuListener(this, 3))
        }
        val feedback = this.findPreference<Preference>(this.getString(R.string.pref_key_feedback))
        if (feedback != null) {
            feedback.setOnPreferenceClickListener(ThemeMenuListener(this, 4))
        }
        val accessibility = this.findPreference<Preference>(this.getString(R.string.pref_key_accessibility))
        if (accessibility != null) {
            accessibility.setOnPreferenceClickListener(ThemeMenuListener(this, 5))
        }
        val about = this.findPreference<Preference>(this.getString(R.string.pref_key_about))
        if (about != null) {
            about.setOnPreferenceClickListener(ThemeMenuListener(this, 6))
        }
        val landsServices = this.findPreference<Preference>(this.getString(R.string.pref_key_lands_services))
        if (landsServices != null) {
            landsServices.setOnPreferenceClickListener(ThemeMenuListener(this, 7))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this.requireContext()
        // requireContext and requireActivity throw IllegalStateException if the fragment is not
        // attached; here it is attached, because onCreate runs after attachment.
        this.mymapTracker = AnalyticsTracker(context, Objects.requireNonNull(this.requireActivity()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // listView is the RecyclerView that PreferenceFragmentCompat creates in onCreateView, so
        // it is set by the time onViewCreated runs; the !! throws if it is not.
        val recyclerView = this.listView
        val decor = DividerDecoration(recyclerView!!.context)
        recyclerView.addItemDecoration(decor)
    }
}
