/*
 * Runs the IB20000 offline map screen. onCreate builds the map view, the search options panel and
 * the map view controller. It then holds back map loading behind a terms dialog until acceptance
 * is stored in shared preferences. Menu items follow the controller's download state, and the
 * legend item also needs a map_legend table in the downloaded database. The last-update item shows
 * the local file's date and size, then, when online, asks the server for a newer timestamp on a
 * background coroutine and hands the result back to the main thread.
 */
package hk.gov.teldavia.mymaphk.tools.offline

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gis.android.map.R
import gis.android.map.databinding.OfflineMapIb20000MainBinding
import hk.gov.teldavia.mymaphk.map.Compass
import hk.gov.teldavia.mymaphk.theme.selection.ContentActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.ApiConstants
import unnamed.BaseMapActivity
import unnamed.ControllerCallback
import unnamed.DialogButtonListener
import unnamed.DownloadEventReceiver
import unnamed.JsonFetcher
import unnamed.LocaleUtils
import unnamed.MapDeleteListener
import unnamed.NetworkUtils
import unnamed.OfflineMapHelper
import unnamed.OfflineMapLoadAction
import unnamed.OfflineMapViewController
import unnamed.PanelState
import unnamed.SearchOptionsPanel
import unnamed.TermsAcceptListener
import unnamed.TermsDeclineListener
import unnamed.TypedHolder2
import unnamed.UpToDateAction
import unnamed.UpdatePromptAction

class OfflineMapIB20000Activity : BaseMapActivity() {

    /**
     * Assigned in onCreate and read by every menu action and the update dialog for download state,
     * file path and timestamp. Touching it before onCreate assigns it throws, as with any lateinit
     * property.
     */
    lateinit var omvController: OfflineMapViewController
    lateinit var advSearchController: SearchOptionsPanel
    lateinit var mymapTracker: AnalyticsTracker
    lateinit var unusedHelper: OfflineMapHelper

    private val logTag = "OfflineMapIB20000Activity_LOG"
    /**
     * Read with a default of false, so the terms dialog appears on each launch until this
     * preference holds true.
     */
    private val termsAcceptedKey = "offline_ib20000_terms_accepted"

    /**
     * Receives the local broadcast action ib20000-download-completed. It is registered at the end
     * of onCreate and unregistered in onDestroy, so it only receives while the activity is alive.
     */
    private val downloadCompletedReceiver: DownloadEventReceiver = DownloadEventReceiver(
        this,
        8,
        false
    )
    lateinit var binding: OfflineMapIb20000MainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // These layout, theme and menu settings are assigned ahead of super.onCreate, so the base
        // class setup sees this screen's values.
        BaseMapActivity.layoutMode = 1
        BaseMapActivity.themeResId = R.style.AppTheme_OfflineMap
        this.menuResource = R.menu.menu_ib20000_offline_activity

        val locale = LocaleUtils.getLocale(this)
        val isEnglish = "en" == LocaleUtils.getLanguage(locale)

        this.mymapTracker = AnalyticsTracker(this, this)

        super.onCreate(savedInstanceState)

        // Bind views
        this.binding = OfflineMapIb20000MainBinding.inflate(layoutInflater)

        setContentView(this.binding.root)

        setInfoDialogTitle(getString(R.string.offline_map_ib20000_info_dialog_title))

        setupToolbar()

        setLogoIcon(R.drawable.ic_launcher_offline)

        // Use the binding's mapView/resultDrawer
        val mapViewObj = this.binding.mapView
        // Holds the binding's map view as primary with no secondary, the form passed to
        // SearchOptionsPanel below.
        val frameworkMapView = TypedHolder2(19, false)
        frameworkMapView.primary = mapViewObj
        frameworkMapView.secondary = null

        val searchLayout = findViewById<RelativeLayout>(R.id.search_options)
        this.advSearchController = SearchOptionsPanel(
            searchLayout, frameworkMapView,
            this.binding.resultDrawer, null
        )

        this.omvController = OfflineMapViewController(
            this.binding.mapView,
            this.binding.resultDrawer,
            findViewById<View>(R.id.compass) as Compass
        )

        // Wire the controller to this activity
        this.omvController.myLocationMenuId = R.id.menuMyLocation
        this.omvController.onMapLoaded = ControllerCallback(this, null, 0)
        this.omvController.onMapTap = ControllerCallback(this, null, 1)
        this.omvController.onMapLongPress = ControllerCallback(this, null, 2)

        // Used on both paths below. It runs at once when the terms were accepted earlier;
        // otherwise it goes only to the OK button's listener and is not invoked here while the
        // dialog waits.
        val loadRemainingEventRunnable = OfflineMapLoadAction(29, this)

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val termsAccepted = prefs.getBoolean(this.termsAcceptedKey, false)

        // The HTML message gets LinkMovementMethod so its links can be tapped. The dialog is not
        // cancelable, so it closes only through OK or Cancel.
        if (!termsAccepted) {
            val textView = TextView(this)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = Html.fromHtml(getString(R.string.offline_map_ib20000_terms_message))

            val container = LinearLayout(this)
            container.setPadding(30, 30, 30, 30)
            container.addView(textView)

            val dialogBuilder = MaterialAlertDialogBuilder(this)
            dialogBuilder.setCancelable(false)
            dialogBuilder.setTitle(R.string.offline_map_terms_and_cond)
            dialogBuilder.setView(container)
            dialogBuilder.setPositiveButton(
                R.string.dialog_btn_ok,
                TermsAcceptListener(this, loadRemainingEventRunnable, 2)
            )
            dialogBuilder.setNegativeButton(R.string.dialog_btn_cancel, TermsDeclineListener(this, 2))
            dialogBuilder.show()
        } else {
            loadRemainingEventRunnable.invoke()
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                this.downloadCompletedReceiver,
                IntentFilter("ib20000-download-completed")
            )
    }

    /**
     * Handles options menu item clicks.
     */
    override fun handleMenuAction(itemId: Int): Boolean {
        // Every path ends in return true, including delete with no downloaded map, a failed My
        // Location toggle, a null search container and unknown ids. The click is always reported
        // as handled.
        when (itemId) {
            R.id.menuLastUpdate -> {
                showLastUpdateDialog()
                return true
            }

            R.id.menuDelete -> {
                // The delete confirmation is offered only for a downloaded map; the deletion
                // itself is left to MapDeleteListener.
                if (omvController.isMapDownloaded()) {
                    val builder = MaterialAlertDialogBuilder(this)
                    builder.setMessage(R.string.offline_map_delete_ib20000_map_message)
                    builder.setPositiveButton(R.string.offline_map_delete, MapDeleteListener(this, this, 0))
                    builder.setNegativeButton(R.string.offline_map_cancel, DialogButtonListener(2))
                    builder.show()
                }
            }

            R.id.menuDisclaimer -> {
                val intent = Intent(this, ContentActivity::class.java)
                intent.putExtra("title", R.string.offline_map_terms_and_cond)
                intent.putExtra("content", R.string.offline_map_ib20000_terms_message)
                startActivity(intent)
                return true
            }

            R.id.menuMyLocation -> {
                // The analytics event is sent only when the toggle reports success.
                if (omvController.toggleMyLocation()) {
                    AnalyticsTracker.track("Map > Navigation Bar > My Location (#6DC8F592)")
                    return true
                }
            }

            R.id.menuSearch -> {
                Log.d(this.logTag, "menuSearch clicked")
                // Collapse the result drawer before the hidden search panel is shown
                if (advSearchController.container?.visibility == View.GONE) {
                    this.binding.resultDrawer.setPanelState(PanelState.COLLAPSED)
                }
                if (advSearchController.container != null) {
                    if (advSearchController.container?.visibility == View.GONE) {
                        advSearchController.show()
                    } else {
                        advSearchController.hide()
                    }
                    return true
                }
            }

            R.id.menuShowHideMapCenter -> {
                toggleMapCenterPointer(omvController, "coord_pointer_map_location_ib20000")
                return true
            }

            R.id.menuLegend -> {
                val intent = Intent(this, LegendViewerActivity::class.java)
                intent.putExtra("title_id", R.string.offline_map_ib20000_legend_viewer_title)
                startActivity(intent)
                return true
            }
        }
        return true
    }

    /**
     * Create options menu and update visibility according to whether the offline data exists.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        val menuLastUpdate = menu.findItem(R.id.menuLastUpdate)
        val menuDelete = menu.findItem(R.id.menuDelete)
        val menuSearch = menu.findItem(R.id.menuSearch)
        val menuMyLocation = menu.findItem(R.id.menuMyLocation)
        val menuShowHide = optionsMenu!!.findItem(R.id.menuShowHideMapCenter)
        val menuLegend = optionsMenu!!.findItem(R.id.menuLegend)

        // Visibility depends on whether the map data is downloaded
        menuLastUpdate.isVisible = this.omvController.isMapDownloaded()
        menuDelete.isVisible = this.omvController.isMapDownloaded()
        menuSearch.isVisible = this.omvController.isMapDownloaded()
        menuMyLocation.isVisible = this.omvController.isMapDownloaded()
        menuShowHide.isVisible = this.omvController.isMapDownloaded()

        // Show the legend only when the map_legend table exists
        val legendExists = if (this.omvController.isMapDownloaded()) {
            try {
                val db = this.omvController.databaseHelper.openDatabase()
                val cursor = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    arrayOf("map_legend")
                )
                val hasLegend = cursor.count == 1
                cursor.close()
                hasLegend
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        menuLegend.isVisible = legendExists

        return true
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.downloadCompletedReceiver)
        super.onDestroy()
    }

    /**
     * Shows the "Last Update" dialog, with update date & filesize.
     */
    fun showLastUpdateDialog() {

        val dialogBuilder = MaterialAlertDialogBuilder(this)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.offline_map_last_update, null, false)

        val dateText = dialogView.findViewById<TextView>(R.id.offline_map_updatedate)
        val sizeText = dialogView.findViewById<TextView>(R.id.offline_map_filesize)

        // Set update date
        val lastUpdateTimeMs = this.omvController.lastUpdateTimestamp()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lastUpdateTimeMs * 1000L
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
        val dateValue = dateFormatter.format(calendar.time)
        dateText.text = dateValue

        // Determine file size
        val localMapPath = this.omvController.getMapFilePath()
        val file = File(localMapPath)
        // A missing file keeps the size at 0, which prints as 0.0 MB.
        var sizeBytes: Long = 0
        if (file.exists()) {
            sizeBytes = file.length()
        }
        // Above 1073741824 bytes the size is shown in GB: 1610612736 bytes gives 1.5 GB, while
        // 52428800 gives 50.0 MB. Exactly 1073741824 stays in MB as 1024.0 MB, since the test is
        // strict.
        sizeText.text = if (sizeBytes > 1073741824L) {
            String.format("%.1f GB", sizeBytes.toDouble() / 1.073741824E9)
        } else {
            String.format("%.1f MB", sizeBytes.toDouble() / 1048576.0)
        }

        dialogBuilder.setView(dialogView)
        dialogBuilder.setTitle(R.string.offline_map_updatemap)

        // The dialog is shown before the network check, so local values appear at once. The dialog
        // and its view are then passed to checkForUpdate.
        val dialog: AlertDialog = dialogBuilder.show()

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The check runs on the IO dispatcher. Any exception from the fetch or from reading
            // the JSON fields is caught here and only logged, and the dialog keeps its local
            // values.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    checkForUpdate(
                        this@OfflineMapIB20000Activity,
                        dialogView,
                        omvController.lastUpdateTimestamp(),
                        dialog
                    )
                } catch (e: Exception) {
                    Log.w(logTag, "Update check did not complete", e)
                }
            }
        }

        AnalyticsTracker.track("Offline Map IB20000 > Update Date (#5B1B8AA3)")
    }

    /**
     * Checks the server for a newer map, then continues on the main thread.
     */
    suspend fun checkForUpdate(
        activity: OfflineMapIB20000Activity,
        view: View,
        lastUpdateTime: Long,
        alertDialog: AlertDialog?
    ) {
        // Runs on the caller's dispatcher, IO when started from showLastUpdateDialog. The response
        // is cast to a map, so a non-map result throws.
        val json = JsonFetcher.fetch(
            activity,
            ApiConstants.baseUrl + "/last_update/android",
            Map::class.java
        ) as Map<*, *>

        // Parsed numbers are read as Double and truncated to Long. A missing key or a non-number
        // value throws, and the exception reaches the caller's catch.
        val shapeFileStamp = (json["timestamp"] as Double).toLong()
        val newFileSizeBytes = (json["size_bytes"] as Double).toLong()

        // back to UI
        if (shapeFileStamp > lastUpdateTime) {
            withContext(
                Dispatchers.Main,
                UpdatePromptAction(
                    view,
                    shapeFileStamp,
                    newFileSizeBytes,
                    activity,
                    alertDialog,
                    activity,
                    null
                )
            )
        } else {
            withContext(Dispatchers.Main, UpToDateAction(view, null, 3))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
