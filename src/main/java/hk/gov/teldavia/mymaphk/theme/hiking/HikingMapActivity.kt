/*
 * Runs a hiking-themed map screen. onCreate builds a MapController around the bound MapView and
 * ResultDrawer, picks a basemap from the stored "map_type" preference, and applies optional intent
 * extras for facility info, a trail and bus stops. handleMenuItem routes menu choices to that
 * controller, to helper objects created in onCreate, to dialogs or to other activities, and writes
 * basemap choices back to the same preference. The helper fields are nullable and dereferenced
 * with !!, so the menu methods only work after onCreate has assigned them. Lifecycle callbacks
 * forward pause, resume and dispose to the MapView, and Back closes or collapses the result drawer
 * before normal key handling.
 */
package hk.gov.teldavia.mymaphk.theme.hiking

import A5.MyMapTracker
import B2.HintBar
import C2.ResultCallback
import C5.BasemapListener
import N5.FacilityCategory
import Q0.ActionHandler
import U5.AppConfig
import W4.DrawableLoader
import a5.LayerRegistry
import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.d0_2
import butterknife.BindView
import butterknife.ButterKnife
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.google.android.material.datepicker.i_2
import com.google.gson.internal.bind.j
import hk.gov.teldavia.mymaphk.R
import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView
import hk.gov.teldavia.mymaphk.map.BasemapSelectorWidget
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadService
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.mymaphk.util.LocaleHelper
import hk.gov.teldavia.mymaphk.util.ResultDrawerBinder
import m6.BusStopMarkerLoader
import m6.HikingMapCallback
import m6.MapController
import p5.HelpGuide
import q6.UtmSearchController
import s6.MapHelpContent
import t6.LocationPickDialog
import u6.LocationPickHandler
import v6.LocationHelper
import v6.OfflineMapDialog
import x6.ShareHelper
import z5.BaseActivity

class HikingMapActivity():BaseActivity() {

    companion object {
        @JvmField
        val REQUEST_CODE = 0
    }

    /**
     * These five helpers stay null until onCreate creates them; every later use goes through !!,
     * which throws if it runs before that.
     */
    private var locationHelper: LocationHelper? = null
    private var utmSearchController: UtmSearchController? = null
    private var tracker: MyMapTracker? = null
    private var shareHelper: ShareHelper? = null
    private var mapController: MapController? = null

    /**
     * Injected by ButterKnife.bind in onCreate; reading a lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView
    lateinit var mMapView: MapView

    @BindView
    lateinit var resultDrawer: ResultDrawer

    /**
     * Read-only alias for mMapView, used throughout the rest of the class.
     */
    val map: MapView
        get() = mMapView

    // Launcher for runtime permission requests
    private val permissionLauncher = registerForActivityResult(
        d0_2(4), ResultCallback(15, this)
    )

    /**
     * The base menu is built first, then the controller adds its own entries, so mapController
     * must already be set.
     */
    public override fun setupOptionsMenu(menu: Menu) {
        super.setupOptionsMenu(menu)
        mapController!!.populateMenu(menu)
    }

    /**
     * Returns false on every path, including ids that match no branch.
     */
    override fun handleMenuItem(id: Int): Boolean {
        when (id) {
            R.id.m_location -> {
                // The location event is tracked only when locateMe reports true.
                if (mapController!!.locateMe()) {
                    tracker!!.trackEvent("Map > Navigation Bar > My Location (#6DC8F592)")
                }
            }
            R.id.share -> {
                tracker!!.trackEvent("Map of Hong Kong > Menu > Share Map (#04F78819)")
                shareHelper!!.share(this)
            }
            R.id.feedback -> {
                // currentTheme is set first so that the extra passed to the feedback screen
                // carries the overlay theme.
                currentTheme = R.style.ThemeOverlay_MyMapHK
                val intent =
                    Intent(this, FeedbackMapActivity::class.java)
                intent.putExtra("previousTheme", currentTheme)
                intent.putExtra("feedbackType", "PROGRAM")
                startActivity(intent)
            }
            R.id.help -> HelpGuide.show(this, mapController!!, MapHelpContent(mapController!!, resultDrawer))
            R.id.download_map -> {
                // The notification permission is requested only on API 33 and above; launch
                // returns at once and its result goes to the launcher's callback, so the download
                // check below runs in the same call.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                if (!DownloadService.isDownloading && !DownloadIB20000Service.downloadRunning) {
                    result(OfflineMapDialog(this,
                        ActionHandler(
                            12, this
                        ),
                        locationHelper!!, HikingMapCallback(this, 3)))
                } else {
                    Toast.makeText(this, R.string.permission_message_ib20000_exist, Toast.LENGTH_SHORT).show()
                }
                tracker!!.trackEvent("Map of Hong Kong > Menu > Download Offline Map (#81ED691B)")
            }
            R.id.utm_coordinate -> {
                utmSearchController!!.showSearchDialog()
                tracker!!.trackEvent("Hiking Map > Menu > Search UTM Grid (#882DF029)")
            }
            R.id.satellite_map -> {
                // The preference is saved after switching the basemap so that the next onCreate
                // restores "ortho".
                mapController!!.setBasemap("ortho", LocaleHelper.currentLocale(this))
                val sp = PreferenceManager.getDefaultSharedPreferences(
                    this
                )
                val editor = sp.edit()
                editor.putString("map_type", "ortho")
                editor.apply()
            }
            R.id.hiking_map -> {
                // Same pattern as the satellite branch, storing "hiking".
                mapController!!.setBasemap("hiking", LocaleHelper.currentLocale(this))
                val sp = PreferenceManager.getDefaultSharedPreferences(
                    this
                )
                val e = sp.edit()
                e.putString("map_type", "hiking")
                e.apply()
            }

            R.id.bookmarked_location -> tracker!!.trackEvent("Map of Hong Kong > Menu > Location Bookmark (#69A98EA3)")
            // The safe call does nothing when no tool is active.
            2131296844 -> mapController!!.activeTool?.dismiss()
            2131296845 -> mapController!!.resetView()
            R.id.master_search -> {
                val intent1 =
                    Intent(this, HikingActivity::class.java)
                // With CLEAR_TOP, if HikingActivity is already in the task, the activities above
                // it are finished and it comes to the front instead of a second copy being
                // stacked.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent1)
                tracker!!.trackEvent("Hiking Map > Navigation Bar > Search (#5D9F64A3)")
            }
            R.id.change_location -> {
                // Differs from the locate_origin branch only in the final constructor argument (0
                // here, 1 there) and in the hint text.
                val locationDialog = LocationPickDialog(this, mapController!!, 0)
                result(locationDialog)
                val hint = HintBar.make(mapController!!.mapView, 2131888985, -2)
                // The hint stays on screen for 8000 ms.
                hint.duration = 8000
                hint.show()
            }
            R.id.locate_origin -> {
                val originDialog = LocationPickDialog(this, mapController!!, 1)
                val picker = mapController!!.locationPicker
                // The listener is attached only when a picker exists; the cast throws
                // ClassCastException if its handler is not a LocationPickHandler.
                if (picker != null) {
                    (picker.handler as LocationPickHandler).pickedListener = i_2(27, this)
                }
                result(originDialog)
                val hint = HintBar.make(mapController!!.mapView, 2131889011, -2)
                hint.duration = 8000
                hint.show()
            }
        }
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Both theme fields are assigned before super.onCreate, so they are already in place when
        // the base onCreate runs.
        themeMode = 1
        currentTheme = R.style.ThemeOverlay_MyMapHK
        super.onCreate(savedInstanceState)

        setTitle(R.string.title_home)

        setContentView(R.layout.activity_hiking_map)
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this)
        setToolbarLayout(2131231070)
        themeStyle = 2131623939

        AppConfig.initialize(null, null)
        tracker = MyMapTracker(this, this)

        // The menu view is looked up in the map's parent view; the !! below throws if it is
        // missing. The menu is then fixed to the hiking category and its layer button frame is
        // hidden.
        val facilityMenuView: FacilityDisplayMenuView? =
            (map.parent as View).findViewById(R.id.facility_display_menu_view)

        facilityMenuView!!.facilityDisplayChoice = "FACI_CAT_HIKING"

        val hiking =
            FacilityCategory("FACI_CAT_HIKING",
                R.string.facility_hiking,
                R.drawable.disp_ic_hiking)

        facilityMenuView.menuLayer.layerButton = hiking
        (facilityMenuView.binding.layerButtonFrame as FrameLayout).visibility = View.GONE

        // The controller is configured with its menu view, location menu id and three callbacks
        // (distinguished by 0, 1 and 2) before setup() is called.
        val mapController = MapController(map, resultDrawer)
        mapController.facilityDisplayMenuView =
            findViewById(R.id.facility_display_menu_view)
        mapController.myLocationMenuId = R.id.m_location
        mapController.activityCallback = HikingMapCallback(this, 0)
        mapController.activitySelectionCallback = HikingMapCallback(this, 1)
        mapController.activityRefreshCallback = HikingMapCallback(this, 2)
        mapController.setup()
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // The default is "topo". Both "ib20k" and "topo" become "hiking"; for example, a stored
        // "topo" loads "hiking", while "ortho" stays "ortho".
        var stg = sp.getString("map_type", "topo")!!
        if (stg == "ib20k" || stg == "topo") stg = "hiking"
        mapController.setBasemap(stg, LocaleHelper.currentLocale(this))

        val faciInfoStr = this.intent.getStringExtra("facilityinfo")
        if (faciInfoStr != null) {
            mapController.facilityInfo = faciInfoStr
        }
        val trailno = this.intent.getStringExtra("trailno")
        if (trailno != null) {
            Log.d(MapController.TAG, "setHikingTrail()")
            // The trail is applied only when the TRAIL layer is enabled. It is attached as a
            // done-loading listener, so it runs once the map has loaded.
            if (LayerRegistry.isLayerEnabled("TRAIL", null)) {
                map.map.addDoneLoadingListener(BasemapListener(trailno, 25, mapController))
            }
        }
        val allBusStopInfoStr = this.intent.getStringExtra("businfo")
        if (allBusStopInfoStr != null) {
            Log.d(MapController.TAG, "allBusStopInfoStr = $allBusStopInfoStr")
            // Splitting and then dropping trailing empty entries turns "a,b,," into ["a","b"], so
            // size counts only the real entries.
            val lines = allBusStopInfoStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val size = lines.size
            val drawable = DrawableLoader.getDrawable(mapController.mapView.context, 2131230948) as BitmapDrawable
            // The marker symbol is built asynchronously. The loader receives the future, the
            // drawable, the entry count, the entries and trailno, which may be null.
            val future: ListenableFuture<PictureMarkerSymbol> = PictureMarkerSymbol.createAsync(drawable)
            future.addDoneListener(BusStopMarkerLoader(future, drawable, size, lines, mapController, trailno))
        }
        // The field is assigned only after the intent extras are handled; until then the local
        // variable is used.
        this.mapController = mapController
        utmSearchController = UtmSearchController(null, map, resultDrawer, null)
        locationHelper = LocationHelper(this.map)
        shareHelper = ShareHelper(this.map)

        ResultDrawerBinder.attach(this.mapController!!, resultDrawer)
        val basemapsWidget = findViewById<BasemapSelectorWidget>(R.id.basemaps_widget)
        basemapsWidget.setBasemapSelectionListener(com.huawei.location.b_2(14, this))
        basemapsWidget.setMapType(PreferenceManager.getDefaultSharedPreferences(this).getString("map_type", "topo")!!)
        // The helper's map-type listener is wired to the basemap widget.
        locationHelper!!.mapTypeListener = j(basemapsWidget)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The MapView is disposed after the base onDestroy has run.
        map.dispose()
    }

    override fun onPause() {
        super.onPause()
        map.pause()
    }

    override fun onResume() {
        super.onResume()
        map.resume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The drawer is looked up by id here rather than through the bound resultDrawer field.
        val resultDrawer = findViewById<ResultDrawer>(R.id.result_drawer)
        // Back is consumed while the drawer is open. At one level or fewer the drawer closes;
        // otherwise one level collapses.
        if (keyCode == KeyEvent.KEYCODE_BACK && resultDrawer.isOpened()) {
            if (resultDrawer.levels <= 1)
                resultDrawer.close(null)
            else
                resultDrawer.collapseLevel()
            return true
        } else
            return super.onKeyDown(keyCode, event)
    }
}
