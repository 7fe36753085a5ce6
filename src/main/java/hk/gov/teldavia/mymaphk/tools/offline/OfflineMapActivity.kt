/*
 * Shows the offline topographic map together with a drawer listing the downloaded maps and a
 * search panel. onCreate sets the base-class mode, theme and menu before calling super, then
 * builds the map controller and the search controller. refreshEmptyState runs a language-filtered
 * query on the map_info table, hands the cursor to the drawer adapter and switches between the
 * no-maps text and the delete hints. It depends on the controller's session, so it can only run
 * after the controller exists. A download receiver is registered at the end of onCreate and
 * unregistered in onDestroy, and a terms dialog appears until a preference flag is true.
 */
package hk.gov.teldavia.mymaphk.tools.offline

import ai.d_2
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ci.DownloadReceiver
import com.sytenix.mapping.view.MapView
import di.BaseMapActivity
import f9.MymapTracker
import fa.c_2
import gis.android.map.R
import gk.AdvancedSearchController
import hc.OfflineMapBinding
import hk.gov.teldavia.mymaphk.map.Compass
import hk.gov.teldavia.mymaphk.theme.selection.ContentActivity
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.mymaphk.util.AppLocaleUtils
import lj.MapControllerBase
import lk.ItemLongClickListener
import lk.OfflineMapController
import lk.OfflineTermsListener
import lk.OmvCallbacks
import lk.ToolbarClickListener
import mh.MapViewConfig
import mk.DownloadSession
import mk.MapInfoColumns
import mk.SearchCursorAdapter
import fk.ItemClickListener

class OfflineMapActivity : BaseMapActivity() {
    private val logTag = "OfflineMapActivity_LOG"

    private lateinit var binding: OfflineMapBinding
    /**
     * Stays -1 until onCreate, which sets 1 for English and 2 for any other language;
     * refreshEmptyState passes it as the lang query argument.
     */
    private var language = -1
    private lateinit var omvController: OfflineMapController
    private lateinit var advSearchController: AdvancedSearchController
    private lateinit var mymapTracker: MymapTracker
    private lateinit var scAdapter: SearchCursorAdapter
    private val downloadReceiver: DownloadReceiver =
        DownloadReceiver(this, 7, false)

    /**
     * Preference key read in onCreate; the terms dialog is shown while this flag is false or not
     * yet stored.
     */
    val termsAcceptedKey: String = "offline_terms_accepted"

    override fun onCreate(savedInstanceState: Bundle?) {
        // These fields and the tracker are assigned before super.onCreate, so they are already set
        // while the base class runs its own creation.
        mapMode = 1
        themeResId = R.style.AppTheme_OfflineMap
        menuResId = R.menu.menu_offline_activity
        // We need this for DB query
        val lang = AppLocaleUtils.getLocale(this@OfflineMapActivity)
        // The comparison is made on the "en" literal, so a null language gives 2; for example "en"
        // gives 1 and "zh" gives 2.
        language =
            if ("en"
                    .equals(AppLocaleUtils.getLanguage(lang))
            ) 1 else 2
        mymapTracker = MymapTracker(this@OfflineMapActivity, this@OfflineMapActivity)
        super.onCreate(savedInstanceState)

        binding = OfflineMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar!!.q(R.string.offline_map_topo_info_dialog_title)
        setupDrawer()
        val toolbar: Toolbar = findToolbar()
        toolbar.setTitleMarginStart(0)
        toolbar.setContentInsetStartWithNavigation(0)
        toolbar.navigationIcon =
            ch.b_2.b(applicationContext, R.drawable.ic_launcher_drawer)
        val toolbarClickListener = ToolbarClickListener(this, 0)
        findToolbar().setNavigationOnClickListener(toolbarClickListener)

        // initialize the adapter for offline maps list view
        val fromCol: Array<String?> = arrayOf("map_name", "created")
        val toView: IntArray = intArrayOf(R.id.map_name, R.id.created)

        // The adapter starts with a null cursor; refreshEmptyState supplies the real one.
        scAdapter = SearchCursorAdapter(
            this, R.layout.offline_map_drawer_list_item, null,
            fromCol, toView, 0
        )
        scAdapter.activity = this
        binding.drawerListView.adapter = scAdapter
        binding.drawerListView.onItemClickListener = ItemClickListener(
            1, this
        )

        // drawer child view on long click listener.
        binding.drawerListView.onItemLongClickListener = ItemLongClickListener(this)

        binding.btnToOnlineMap.setOnClickListener(
            ToolbarClickListener(
                this,
                1
            )
        )

        // initialize MapView
        val mapView: MapView = binding.mapView
        val resultDrawer: ResultDrawer = binding.resultDrawer
        val compassView: Compass = findViewById(R.id.compass)
        omvController = OfflineMapController(mapView, resultDrawer, compassView)
        omvController.setMyLocationMenuItemId(R.id.menuMyLocation)
        omvController.onTapCallback = OmvCallbacks(this, null, 0)
        omvController.onMoveCallback = OmvCallbacks(this, null, 1)
        omvController.onZoomCallback = OmvCallbacks(this, null, 2)
        // The steps run in this order: mark the controller ready, name the pointer layer, start
        // the map, then select the topo map type with the user's coordinate system.
        omvController.setReady(true)
        omvController.setPointerLayer("coord_pointer_map_location_offline_topo")
        omvController.startMap()
        omvController.setMapType(
            "topo",
            AppLocaleUtils.getCoordinateSystem(this)
        )

        // set up advanced search controller
        val config: MapViewConfig = MapViewConfig(binding.mapView)
        advSearchController = AdvancedSearchController(
            findViewById(R.id.search_options), config, binding.resultDrawer, null
        )
        // This call has to stay after the controller is built, because it reads
        // omvController.session.
        refreshEmptyState()

        // terms and conditions dialog, shown until accepted
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        if (!sp.getBoolean(termsAcceptedKey, false)) {
            val message: TextView = TextView(this)
            message.movementMethod = LinkMovementMethod.getInstance()
            message.text =
                Html.fromHtml(getString(R.string.offline_map_terms_message))

            // setPadding takes pixels, so the dialog has a 30-pixel inset on every side.
            val margin = 30
            val dialogLayout: LinearLayout = LinearLayout(this)
            dialogLayout.setPadding(margin, margin, margin, margin)
            dialogLayout.addView(message)

            val dialogBuilder: c_2 = c_2(this)
            dialogBuilder.p(R.string.offline_map_terms_and_cond)
            dialogBuilder.q(dialogLayout)
            dialogBuilder.n(
                R.string.dialog_btn_ok,
                OfflineTermsListener(this, 0)
            )
            dialogBuilder.m(
                R.string.dialog_btn_cancel,
                OfflineTermsListener(this, 1)
            )
            dialogBuilder.r()
        }

        // register download receiver; it is unregistered in onDestroy
        i5.b_2.a(this).b(
            downloadReceiver,
            IntentFilter("topo-download-action")
        )
    }

    /**
     * The receiver is unregistered before super.onDestroy, balancing the registration made in
     * onCreate.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }

    /**
     * When there's no downloaded maps available, shows the no map messages,
     * otherwise show the delete hints only.
     * @return true for no downloaded maps, false for downloaded maps are available.
     */
    fun refreshEmptyState(): Boolean {
        // The non-null assertion throws if the controller has no session.
        val session: DownloadSession = omvController.session!!
        val args: Array<String?> = arrayOf(language.toString())

        val db: SQLiteDatabase = session.dbHelper.getDatabase()
        // Keeps rows whose lang is the current language, 0 or 10, and drops the rows with _id
        // 10001 and 10002; with language 1, rows with lang 1, 0 or 10 are kept.
        val cursor: Cursor? = db.query(
            "map_info", MapInfoColumns.PROJECTION,
            "(lang = ? OR lang = 0 OR lang = 10) AND (_id <> 10001 AND _id <> 10002)", args, null, null, null
        )

        // The adapter gets the cursor before the count is checked, so the drawer list is updated
        // even when the result is empty.
        scAdapter.changeCursor(cursor)
        // A null cursor throws here; a count of zero takes the no-maps branch.
        val count: Int = cursor!!.getCount()
        if (count > 0) {
            // show del notes
            binding.tvNoMaps.visibility = View.GONE
            binding.tvDelHints.visibility = View.VISIBLE
            return false
        } else {
            // show no map messages
            binding.tvNoMaps.visibility = View.VISIBLE
            binding.tvDelHints.visibility = View.GONE
            return true
        }
    }

    /**
     * Every path returns true, so the item counts as handled even when no branch matches.
     */
    override fun onOptionsItemSelected(itemId: Int): Boolean {
        when (itemId) {
            R.id.menuMyLocation -> {
                // The event is logged only when location is available; nothing else is done in
                // this branch.
                if (MapControllerBase.isLocationAvailable(omvController)) {
                    mymapTracker.logEvent("Map > Navigation Bar > My Location (#6DC8F592)")
                }
            }

            R.id.menuShowHideMapCenter -> toggleMapCenter(
                omvController, "coord_pointer_map_location_offline_topo"
            )

            R.id.menuDisclaimer -> {
                val disclaimerIntent: Intent = Intent(this, ContentActivity::class.java)
                disclaimerIntent.putExtra("title", R.string.offline_map_terms_and_cond)
                disclaimerIntent.putExtra("content", R.string.offline_map_terms_message)
                startActivity(disclaimerIntent)
            }

            R.id.menuSearch -> {
                Log.d(logTag, "menuSearch clicked")
                // Before a hidden panel is shown, the result drawer is collapsed so that the two
                // do not compete for space.
                if (advSearchController.getPanel() != null && advSearchController.getPanel()!!.visibility == View.GONE) {
                    binding.resultDrawer.setPanelState(d_2.COLLAPSED)
                }
                // Toggles the search panel; when getPanel returns null nothing happens and the
                // final return still reports the item as handled.
                if (advSearchController.getPanel() != null) {
                    if (advSearchController.getPanel()!!.visibility == View.GONE) {
                        advSearchController.showPanel()
                    } else {
                        advSearchController.hidePanel()
                    }
                    return true
                }
            }
        }
        return true
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
