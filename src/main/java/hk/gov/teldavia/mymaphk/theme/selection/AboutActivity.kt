/*
 * Shows a list of about entries built from parallel resource-id arrays, with the version entry
 * extended by the installed package's version name. The list is filled through ReportTypeAdapter,
 * and item clicks go to an ItemClickDispatcher given this activity. An AnalyticsTracker built in
 * onCreate records a screen view on every start. A coroutine on the app-wide scope fetches the
 * last-update dates through OfflineMapHelper without blocking the screen.
 */
package hk.gov.teldavia.mymaphk.theme.selection

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ListView
import gis.android.map.R
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppCoroutineScope
import unnamed.ItemClickDispatcher
import unnamed.OfflineMapHelper
import unnamed.ReportTypeAdapter
import unnamed.StatusUtils
import unnamed.TextConcat
import unnamed.ToolbarActivity

class AboutActivity : ToolbarActivity() {

  /**
   * Returns false for every id; only the home id also finishes the activity.
   */
  override fun onHomeSelected(id: Int): Boolean {
    if (android.R.id.home == id) {
      finish()
    }
    return false
  }
  /**
   * Assigned in onCreate, so onStart can read it because Android always calls onCreate first; any
   * read before onCreate throws UninitializedPropertyAccessException.
   */
  lateinit var mymapTracker: AnalyticsTracker

  companion object {
    /**
     * titleIds, contentIds and trackingNames are parallel: index i in each refers to the same
     * entry, so all three must keep the same length and order.
     */
    @JvmField
    val titleIds = intArrayOf(
      R.string.about_about,
      R.string.about_version,
      R.string.about_privacy,
      R.string.about_terms_and_cond,
      R.string.about_ip_rights
    )

    @JvmField
    val contentIds = intArrayOf(
      R.string.about_about_content,
      R.string.about_version_content,
      R.string.about_privacy_content,
      R.string.about_terms_and_cond_content,
      R.string.about_ip_rights_content
    )

    @JvmField
    val trackingNames = arrayOf(
      "About > About MyMap (#2EC77A93)",
      "About > Version (#515C78C3)",
      "About > Privacy Policy (#632047E5)",
      "About > Terms and Conditions (#170854F5)",
      "About > IP Rights Notice (#482BF373)"
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    StatusUtils.setupStatusBar(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.about)
    setSupportActionBar(toolbar)
    setProgressBarIndeterminateVisibility(false)
    enableHomeUp()
    setTitle(R.string.menu_theme_about)
    
    val aboutList = findViewById<ListView>(R.id.about_list)
    
    // Each title becomes one string, and only the version title is changed. For example, a title
    // "Version" with versionName "1.0" becomes "Version 1.0"; if the package lookup fails, the
    // item ends with a trailing space.
    val items = Array(titleIds.size) { index ->
      var item = getString(titleIds[index])
      if (titleIds[index] == R.string.about_version) {
        var version = ""
        try {
          val info = packageManager.getPackageInfo(packageName, 0)
          version = info.versionName
        } catch (exception: PackageManager.NameNotFoundException) {
          // version stays empty
        }
        item = TextConcat.concatStrings3(item, " ", version)
      }
      item
    }
    val adapter = ReportTypeAdapter(this, android.R.layout.simple_list_item_1, items, 0.toByte())
    aboutList.adapter = adapter
    
    aboutList.setOnItemClickListener(ItemClickDispatcher(this, 0.toByte()))
    mymapTracker = AnalyticsTracker(this, this)
    // SuspendingTaskContinuation's case 0 in place: its AboutInfoLoader(activity).load is
    // OfflineMapHelper's fetch of the last-update dates that the version page shows.
    AppCoroutineScope.get().launch {
      OfflineMapHelper(this@AboutActivity).fetchLastUpdateDates()
    }
    applyInsets(R.id.about_list)
  }

  override fun onStart() {
    super.onStart()
    mymapTracker.trackScreenView()
  }

  override fun onStop() {
    super.onStop()
    @Suppress("UNUSED_EXPRESSION")
    mymapTracker
  }
}
