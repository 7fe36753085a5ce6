/*
 * Switches the map between facility displays picked by a category code: feature layers from a map
 * service, historic tiled or map-image base maps with an opacity slider, or one of two refreshing
 * graphics overlays. loadServiceInfo must run first, because it fills serviceLayerCache with each
 * facility's sublayers, and showFacilityLayer refuses to draw anything while that cache is empty.
 * Every layer shown goes into the one shared facilityGroup, which clearLayers takes off the map
 * and empties along with both overlays and the slider. showDisclaimer reads per-language notes
 * from metaData, which stays null until something outside sets it.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import com.sytenix.Color
import com.sytenix.arcgisservices.MapServiceLayerIdInfo
import com.sytenix.data.FeatureRequestMode
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.layers.ArcGISTiledLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.GroupLayer
import com.sytenix.mapping.layers.ImageAdjustmentLayer
import com.sytenix.mapping.symbology.SimpleFillSymbol
import com.sytenix.mapping.symbology.SimpleFillSymbolStyle
import com.sytenix.mapping.symbology.SimpleLineSymbol
import com.sytenix.mapping.symbology.SimpleLineSymbolStyle
import com.sytenix.mapping.symbology.SimpleRenderer
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.facilitydisplay.meta.model.AllMetaData
import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.AeCategory
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import kotlinx.coroutines.launch

class FacilityLayerController(
    val host: TypedHolder2,
    drawer: ResultDrawer,
    ly: ColorMatrices,
    val seekBar: SeekBar
) {

    /**
     * Both host casts are unchecked, so a holder with other types throws ClassCastException while
     * the controller is being built.
     */
    val mapView = host.primary as MapView
    val layerRegistry = host.secondary as IdentifyPresenter
    /**
     * One group layer is reused for every selection; layerRegistry keys the identify handler by
     * this instance, so it must not be replaced.
     */
    val facilityGroup: GroupLayer = GroupLayer()
    val layerLoader: SearchResultLoader = SearchResultLoader(host, drawer, ly, facilityGroup)
    /**
     * Supplies identifyHandler, which is registered for facilityGroup whenever feature layers are
     * shown.
     */
    val mapLayerHelper = FeatureCollector(mapView, facilityGroup, layerLoader)

    /**
     * Maps a facility code to its sublayer infos; loadServiceInfo fills it, and while it is empty
     * showFacilityLayer only shows a toast.
     */
    val serviceLayerCache = ServiceLayerCache()

    val analytics = AnalyticsTracker(mapView.context, mapView.context as android.app.Activity)
    /**
     * Null when the map view has no lifecycle owner in its view tree; requestServiceInfo then
     * launches nothing.
     */
    val coroutineScope = ViewTreeUtil.findLifecycleOwner(mapView)?.let { ViewTreeUtil.scopeOf(it) }


    /**
     * Stays null until loadServiceInfo gets a lookup; its url is the base of every feature table
     * URL built in showFacilityLayer.
     */
    var serviceData: MapServiceLayerLookup? = null
    var metaData: AllMetaData? = null
    /**
     * Created once and reused across selections; loaded records whether its overlay is currently
     * attached.
     */
    val boundaryCtrlPoints = GraphicsLabelPresenter(
        mapView.context,
        layerRegistry,
        // The callback, ResultUtils kind 0, waits in FacilityLayerController.2.kt.
        null
    )
    /**
     * Holds at most one waiting-time overlay; a new selection detaches the old one before storing
     * its replacement.
     */
    var aeWaitingTime: AeWaitTimeOverlay? = null


    companion object {

        /**
         * Category codes drawn as tiled layers; showFacilityLayer also shows the disclaimer for
         * each of these codes.
         */
        val tiledLayerUrls: Map<String, String> = buildMap {
            put("FACITYPE_MAP_DOP1963", ApiConstants.dop1963Url)
            put("FACITYPE_MAP_DOP1976", ApiConstants.dop1976Url)
            put("FACITYPE_MAP_DOP1982", ApiConstants.dop1982Url)
            put("FACITYPE_MAP_DOP2010", ApiConstants.dop2010Url)
            put("FACITYPE_MAP_DOP2011", ApiConstants.dop2011Url)
            put("FACITYPE_HIST_MAP_KLN_1940", ApiConstants.kowloon1940Url)
            put("FACITYPE_HIST_MAP_KLN_1894", ApiConstants.kowloon1894Url)
            put("FACITYPE_HIST_MAP_KLN_1887", ApiConstants.kowloon1887Url)
            put("FACITYPE_HIST_MAP_TSUENWAN_1958", ApiConstants.tsuenWan1958Url)
            put("FACITYPE_HIST_MAP_SHATIN_1904", ApiConstants.shaTin1904Url)
            put("FACITYPE_HIST_MAP_CENTRAL_1938", ApiConstants.central1938Url)
        }

        /**
         * Also drawn as tiled layers, but showFacilityLayer calls no disclaimer for these codes.
         */
        val countryMapUrls: Map<String, String> = buildMap {
            put("FACITYPE_COUNTRY_MAP_1983", ApiConstants.country1983Url)
            put("FACITYPE_COUNTRY_MAP_1974", ApiConstants.country1974Url)
            put("FACITYPE_COUNTRY_MAP_1971", ApiConstants.country1971Url)
            put("FACITYPE_COUNTRY_MAP_1976", ApiConstants.country1976Url)
            put("FACITYPE_COUNTRY_MAP_1980", ApiConstants.country1980Url)
        }

        /**
         * Each value names a sublayer inside the single map image service at
         * ApiConstants.historicMapUrl rather than a URL; only that sublayer is kept visible.
         */
        val historicMapServiceUrls: Map<String, String> = buildMap {
            put("FACITYPE_HIST_MAP_KLN_1970", "HIST-HE08-1970")
            put("FACITYPE_HIST_MAP_KLN_1967", "HIST-HB16_1-1967-Rect")
            put("FACITYPE_HIST_MAP_KLN_1963", "HIST-HD25-1963")
            put("FACITYPE_HIST_MAP_KLN_1947", "HIST-HD28-1947")
            put("FACITYPE_HIST_MAP_KLN_1920", "HIST-HG01-1920_Rect")
            put("FACITYPE_HIST_MAP_KLN_1892", "HIST-HG11-1892")
            put("FACITYPE_HIST_MAP_HKI_1967", "HIST-HB16_2-1967-Rect")
            put("FACITYPE_HIST_MAP_HKI_1963", "HIST-HA30-1963-Rect")
            put("FACITYPE_HIST_MAP_HKI_1962", "HIST-HA29-1962-Rect")
            put("FACITYPE_HIST_MAP_HKI_1960", "HIST-HA27-1960-Rect")
            put("FACITYPE_HIST_MAP_HKI_1958", "HIST-HA28-1958-Rect")
            put("FACITYPE_HIST_MAP_HKI_1957", "HIST-HA26-1957")
            put("FACITYPE_HIST_MAP_HKI_1927", "HIST-HA25-1927")
            put("FACITYPE_HIST_MAP_HKI_1897", "HH45-1897-Hong Kong-Map")
            put("FACITYPE_HIST_MAP_HKI_1889", "City_of_Victoria_HongKong_1889")
        }
    }

    /**
     * Takes the group off the map before emptying it, so a later selection can add it again
     * cleanly.
     */
    fun clearLayers() {
        mapView.map?.operationalLayers?.remove(facilityGroup)
        facilityGroup.layers.clear()

        // Without this, identify taps would still be routed to mapLayerHelper for a group that is
        // no longer shown.
        layerRegistry.layerHandlers.remove(facilityGroup)
        (seekBar.parent as ViewGroup).visibility = View.GONE

        // The label overlay's load job is cancelled before its labels are cleared, and loaded is
        // reset so the next boundary selection adds the overlay again.
        mapView.graphicsOverlays.remove(boundaryCtrlPoints.labelOverlay)
        boundaryCtrlPoints.loadJob?.cancel(null)
        boundaryCtrlPoints.host.overlayHandlers.remove(boundaryCtrlPoints.labelOverlay)
        boundaryCtrlPoints.clearLabels()
        boundaryCtrlPoints.loaded = false

        // The field is nulled only after detaching, so the overlay's refresh job is cancelled
        // before the controller drops its reference.
        detachAeWaitingTime()
        aeWaitingTime = null
    }

    /** Takes the stored waiting-time overlay off the map and stops its refresh. */
    private fun detachAeWaitingTime() {
        // Does nothing when no overlay is stored, so calling it twice is harmless.
        aeWaitingTime?.let { overlay ->
            mapView.graphicsOverlays.remove(overlay.graphicsOverlay)
            overlay.refreshJob?.cancel(null)
            overlay.facilityModel.overlayHandlers.remove(overlay.graphicsOverlay)
            overlay.clearOverlay()
            overlay.attached = false
        }
    }

    /**
     * Looks up the descriptor for the code, picks its English, "sc" or fallback "tc" text by app
     * language, and queues a dialog; an unknown code, missing metaData or a null disclaimer shows
     * nothing. For example, FACITYPE_MAP_DOP1963 with language "sc" shows
     * meta.histmapDop1000_1963.sc.disclaimer.
     */
    fun showDisclaimer(facilityCode: String) {
        metaData?.let { meta ->
            val descriptor = when (facilityCode) {
                "FACITYPE_HIST_MAP_KLN_1940" -> meta.histmapKl1940
                "FACITYPE_HIST_MAP_KLN_1894" -> meta.histmapKl1894
                "FACITYPE_HIST_MAP_KLN_1887" -> meta.histmapKl1887
                "FACITYPE_HIST_MAP_TSUENWAN_1958" -> meta.histmapTsuenwan1958
                "FACITYPE_HIST_MAP_SHATIN_1904" -> meta.histmapShatin1904
                "FACITYPE_HIST_MAP_CENTRAL_1938" -> meta.histmapCentral1938
                "FACITYPE_MAP_DOP1963" -> meta.histmapDop1000_1963
                "FACITYPE_MAP_DOP1976" -> meta.histmapDop1000_1976
                "FACITYPE_MAP_DOP1982" -> meta.histmapDop5000_1982
                "FACITYPE_MAP_DOP2010" -> meta.histmapDop5000_2010
                "FACITYPE_MAP_DOP2011" -> meta.histmapDop5000_2011
                "FACITYPE_COUNTRY_MAP_1983" -> meta.histmapCountrysideNtneb1983
                "FACITYPE_COUNTRY_MAP_1974" -> meta.histmapNtw1974
                "FACITYPE_COUNTRY_MAP_1980" -> meta.histmapCountrysideSkcwb1980
                "FACITYPE_HIST_MAP_KLN_1947" -> meta.histmapKl1947
                "FACITYPE_HIST_MAP_KLN_1970" -> meta.histmapKl1970
                "FACITYPE_HIST_MAP_KLN_1967" -> meta.histmap1967_1
                "FACITYPE_HIST_MAP_KLN_1963" -> meta.histmapKl1963
                "FACITYPE_HIST_MAP_HKI_1967" -> meta.histmap1967_2
                "FACITYPE_HIST_MAP_HKI_1963" -> meta.histmap1963
                "FACITYPE_HIST_MAP_HKI_1962" -> meta.histmap1962
                "FACITYPE_HIST_MAP_HKI_1960" -> meta.histmap1960
                "FACITYPE_HIST_MAP_HKI_1958" -> meta.histmap1958
                "FACITYPE_HIST_MAP_HKI_1957" -> meta.histmapHk1957
                "FACITYPE_HIST_MAP_HKI_1927" -> meta.histmapHk1927
                "FACITYPE_HIST_MAP_HKI_1897" -> meta.histmapVhk1897
                "FACITYPE_HIST_MAP_HKI_1889" -> meta.histmapVhk1889
                "FACITYPE_HIST_MAP_KLN_1920" -> meta.histmap1920
                "FACITYPE_HIST_MAP_KLN_1892" -> meta.histmapKl1892
                "FACITYPE_COUNTRY_MAP_1976" -> meta.histmapCountrysideIslands1976
                "FACITYPE_COUNTRY_MAP_1971" -> meta.histmapCountrysideHki1971
                else -> null
            }
            descriptor?.let {
                val context = mapView.context
                // Any language other than "en" or "sc" falls through to the tc text.
                val disclaimer = if ("en" == LocaleUtils.getLanguage(context)) {
                    it.en.disclaimer
                } else if ("sc" == LocaleUtils.getLanguage(context)) {
                    it.sc.disclaimer
                } else {
                    it.tc.disclaimer
                }
                if (disclaimer != null) {
                    // DisclaimerAction's case 0, inlined: a message dialog with the disclaimer's
                    // title and text, queued like the app's other start-up dialogs.
                    LocationPermissionHelper.showDialog(context) {
                        AlertDialog.Builder(context)
                            .setTitle(disclaimer.title)
                            .setMessage(disclaimer.content)
                            .setPositiveButton(R.string.dialog_btn_ok, null)
                            .create()
                    }
                }
            }
        }
    }

    /**
     * A non-null facilityCode clears everything first, while a null one leaves current layers and
     * overlays in place; a null selectedCategory skips the whole category branch. The first
     * matching branch decides the display, after which opacity, analytics and the viewpoint are
     * applied.
     */
    fun showFacilityLayer(facilityCode: String?, selectedCategory: String?) {

        // Checked before clearing, so a tap before the service info has loaded leaves the current
        // display untouched.
        if (serviceLayerCache.layers.isEmpty()) {
            Toast.makeText(mapView.context, R.string.facility_layer_not_loaded, Toast.LENGTH_SHORT).show()
            return
        }

        facilityCode?.let { clearLayers() }

        selectedCategory?.let { category ->
            when {
                // Holiday categories draw the same HHB_HolidayMedService sublayers, filtered by a
                // date string; "_all" maps to an empty string, making the LIKE pattern '%%', which
                // matches every non-null value.
                category in listOf(
                    "HHB_HolidayMedService0_all",
                    "HHB_HolidayMedService1_easter1",
                    "HHB_HolidayMedService2_easter2",
                    "HHB_HolidayMedService3_easter3",
                    "HHB_HolidayMedService4_easter4",
                    "HHB_HolidayMedService5_labour",
                    "HHB_HolidayMedService6_buddha"
                ) -> {
                    val date = when (category) {
                        "HHB_HolidayMedService5_labour" -> "2025.5.1"
                        "HHB_HolidayMedService6_buddha" -> "2025.5.5"
                        "HHB_HolidayMedService1_easter1" -> "2025.4.18"
                        "HHB_HolidayMedService2_easter2" -> "2025.4.19"
                        "HHB_HolidayMedService3_easter3" -> "2025.4.20"
                        "HHB_HolidayMedService4_easter4" -> "2025.4.21"
                        else -> ""
                    }
                    // Looked up by the fixed key, not by the category, so all seven holiday codes
                    // share one sublayer list.
                    val layerList = serviceLayerCache.layers["HHB_HolidayMedService"]
                    layerList?.forEach { info ->
                        val url = "${serviceData!!.url}/${info.id!!}"
                        Log.d(info.name, url)
                        val table = ServiceFeatureTable(url).apply {
                            // Features are fetched and cached as the map view needs them, and the
                            // definition expression limits them to rows whose search field
                            // contains the date.
                            featureRequestMode = FeatureRequestMode.OnInteractionCache
                            definitionExpression = "ADL_SEARCH03_EN like '%$date%'"
                        }
                        facilityGroup.layers.add(
                            FeatureLayer.createWithFeatureTable(table).apply {
                                id = info.id.toString()
                                // The name pairs the sublayer name with its id, e.g. "Clinic@5".
                                name = "${info.name}@${info.id}"
                            }
                        )
                    }
                    mapView.map?.operationalLayers?.add(facilityGroup)
                    // Routes identify taps on this group to mapLayerHelper's handler.
                    layerRegistry.layerHandlers[facilityGroup] = mapLayerHelper.identifyHandler
                }

                category in listOf(
                    "BOUNDARY_CTRL_POINTS_ARRIVAL",
                    "BOUNDARY_CTRL_POINTS_DEPARTURE"
                ) -> {
                    // The direction (isArrival) and the loading job (MapLayerTask 13, loadJob) wait in
                    // FacilityLayerController.2.kt.
                    // The contains check stops the overlay and its handler from being added twice
                    // when switching between arrival and departure without clearing.
                    if (!mapView.graphicsOverlays.contains(boundaryCtrlPoints.labelOverlay)) {
                        mapView.graphicsOverlays.add(boundaryCtrlPoints.labelOverlay)
                        boundaryCtrlPoints.host.overlayHandlers[boundaryCtrlPoints.labelOverlay] =
                            boundaryCtrlPoints.refreshRunnable
                    }
                    // The refresh is scheduled on each selection even when the overlay is already
                    // attached, so switching direction reloads the labels.
                    boundaryCtrlPoints.scheduleRefresh()
                    boundaryCtrlPoints.loaded = true
                }

                category in listOf(
                    "AE_WAITING_TIME_1",
                    "AE_WAITING_TIME_2",
                    "AE_WAITING_TIME_3",
                    "AE_WAITING_TIME_4_5"
                ) -> {
                    // Detaching first ensures only one waiting-time overlay is refreshing and on
                    // the map at a time.
                    detachAeWaitingTime()
                    val overlay = AeWaitTimeOverlay(
                        mapView.context,
                        layerRegistry,
                        // The callback, ResultUtils kind 1, waits in FacilityLayerController.2.kt.
                        null
                    )
                    aeWaitingTime = overlay
                    // The category is set before the overlay is attached and refreshed.
                    overlay.aeCategory = when (category) {
                        "AE_WAITING_TIME_1" -> AeCategory.C1
                        "AE_WAITING_TIME_2" -> AeCategory.C2
                        "AE_WAITING_TIME_3" -> AeCategory.C3
                        "AE_WAITING_TIME_4_5" -> AeCategory.C4_5
                        else -> {
                            ErrorReporter.report("Unknown Ae Category")
                            return
                        }
                    }
                    // A fresh overlay has just been created, so this normally adds it and
                    // registers its listener for taps.
                    if (!mapView.graphicsOverlays.contains(overlay.graphicsOverlay)) {
                        mapView.graphicsOverlays.add(overlay.graphicsOverlay)
                        layerRegistry.overlayHandlers[overlay.graphicsOverlay] = overlay.listener
                    }
                    // Its loading job (MapLayerTask 7, refreshJob) waits in FacilityLayerController.2.kt.
                    overlay.startRefresh()
                    overlay.attached = true
                }

                else -> {
                    // Checked in order, and the first map holding the code wins; feature-service
                    // codes come last.
                    when {
                        tiledLayerUrls.containsKey(category) -> {
                            val manager = ArcGISTiledLayer(tiledLayerUrls[category]!!)
                            facilityGroup.layers.add(manager)
                            mapView.map?.operationalLayers?.add(facilityGroup)
                            // Shows the slider and resets it to full opacity for this layer.
                            bindOpacitySlider(manager)
                            showDisclaimer(category)
                        }

                        countryMapUrls.containsKey(category) -> {
                            val manager = ArcGISTiledLayer(countryMapUrls[category]!!)
                            facilityGroup.layers.add(manager)
                            mapView.map?.operationalLayers?.add(facilityGroup)
                            bindOpacitySlider(manager)
                        }

                        historicMapServiceUrls.containsKey(category) -> {
                            val manager = ArcGISMapImageLayer(ApiConstants.historicMapUrl)
                            facilityGroup.layers.add(manager)
                            mapView.map?.operationalLayers?.add(facilityGroup)
                            // Without a lifecycle owner the service is never loaded here, so
                            // sublayer visibility keeps its service defaults.
                            ViewTreeUtil.findLifecycleOwner(mapView)?.let { owner ->
                                // MapLayerTask's case 27, inlined: once the service has loaded,
                                // only the sublayer historicMapServiceUrls names for the code stays
                                // visible.
                                ViewTreeUtil.scopeOf(owner).launch {
                                    manager.load().onSuccess {
                                        manager.mapImageSublayers.forEach {
                                            // For example, FACITYPE_HIST_MAP_KLN_1970 keeps
                                            // visible only the sublayer whose name equals its
                                            // mapped value, and hides every other sublayer.
                                            it.isVisible = it.name == historicMapServiceUrls[category]
                                        }
                                    }
                                }
                            }
                            bindOpacitySlider(manager)
                            showDisclaimer(category)
                        }

                        // Each cached sublayer becomes its own feature layer in the group.
                        serviceLayerCache.layers.containsKey(category) -> {
                            val layers = serviceLayerCache.layers[category]
                            layers?.let {
                                it.forEach { info ->
                                    val url = "${serviceData!!.url}/${info.id!!}"
                                    Log.d(info.name, url)
                                    val table =
                                        ServiceFeatureTable(url).apply { featureRequestMode = FeatureRequestMode.OnInteractionCache }
                                    val layer =
                                        FeatureLayer.createWithFeatureTable(table).apply { id = info.id.toString();name = "${info.name}@${info.id}" }
                                    // DM and NSA polygons get a red fill at alpha 0x23 (35 of 255,
                                    // about 14%) with a red outline at alpha 0x55 (85 of 255,
                                    // about 33%), 2 units wide.
                                    if (category == "DM" || category == "NSA") {
                                        layer.renderer = SimpleRenderer().apply {
                                            symbol = SimpleFillSymbol(
                                                SimpleFillSymbolStyle.Solid,
                                                Color.fromRgba(0xFF, 0, 0, 0x23),
                                                SimpleLineSymbol(
                                                    SimpleLineSymbolStyle.Solid,
                                                    Color.fromRgba(0xFF, 0, 0, 0x55),
                                                    2.0f
                                                )
                                            )
                                        }
                                    }
                                    facilityGroup.layers.add(layer)
                                }
                                // LOT also gets the lot map image layer, added after its feature
                                // layers and loaded in the view's lifecycle scope; the non-null
                                // assertion throws if the view has no lifecycle owner.
                                if (category == "LOT") {
                                    val lotLayer = ArcGISMapImageLayer(ApiConstants.lotMapServiceUrl)
                                    // ImageLayerLoadTask's case 6, inlined: the lot layer loads.
                                    ViewTreeUtil.scopeOf(ViewTreeUtil.findLifecycleOwner(mapView)!!)
                                        .launch { lotLayer.load() }
                                    facilityGroup.layers.add(lotLayer)
                                }
                            }
                            // Throws if the map view has no map.
                            mapView.map!!.operationalLayers.add(facilityGroup)
                            layerRegistry.layerHandlers[facilityGroup] = mapLayerHelper.identifyHandler
                        }

                        else -> {
                            // If facilityCode was non-null, clearLayers has already run, so an
                            // unknown category leaves the map bare with only this toast.
                            Toast.makeText(
                                mapView.context,
                                R.string.facility_layer_not_loaded,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            // Applied after any branch, overlay categories included; PBG shows the group at 30%
            // and everything else at full opacity.
            facilityGroup.opacity = if (category == "PBG") 0.3f else 1f
        }
        // Only categories listed in FacilityTypeLabels.LABELS are tracked, under their label.
        if (FacilityTypeLabels.LABELS.containsKey(selectedCategory)) {
            val typeName = FacilityTypeLabels.LABELS[selectedCategory]!!
            AnalyticsTracker.track(typeName)
        }
        // For the overlay categories and MERIDIAN, the host's optional callback runs and the view
        // moves to the centre of HK80_EXTENT at scale 300000.
        if (selectedCategory in listOf(
                "AE_WAITING_TIME_1",
                "AE_WAITING_TIME_2",
                "AE_WAITING_TIME_3",
                "AE_WAITING_TIME_4_5",
                "BOUNDARY_CTRL_POINTS_ARRIVAL",
                "BOUNDARY_CTRL_POINTS_DEPARTURE",
                "MERIDIAN"
            )
        ) {
            (host.tertiary as Function0<*>?).let { sc -> sc?.invoke() }
            mapView.setViewpoint(
                MapConstants.HK80_EXTENT.run { Viewpoint(center, 300000.0) }
            )
        }
    }

    /**
     * Fetches the service description, then for each key in FacilityTypes.CONCURRENT_CACHE derives
     * a layer name and caches the sublayers of the layer with that name; e.g. key "PBG" looks for
     * "MAP_FACI_PBG". A null response leaves serviceData unchanged, and a response without a
     * lookup sets it to null.
     */
    suspend fun loadServiceInfo() {
        val response = MapServiceResponse.fetch(ApiConstants.facilityMapServiceUrl, ApiConstants.lotMapServiceUrl)
        if (response != null) {
            var lookup: MapServiceLayerLookup? = null
            response.lookup?.let {
                val serviceInfo = it.serviceInfo
                FacilityTypes.CONCURRENT_CACHE.keys.forEach { facility ->
                    val layerName = when (facility) {
                        "LOT" -> "C1K_ALL_LOT_SDO"
                        "DM" -> "AMO_DM_POLY_APP"
                        "NSA" -> "DH_NSA_POLY"
                        else -> "MAP_FACI_$facility"
                    }
                    // Every layer info is scanned, so a later layer with the same name overwrites
                    // an earlier match.
                    serviceInfo?.layerInfos?.forEach { layerInfo ->
                        if (layerInfo.name == layerName) {
                            // Cache keys are the facility codes, the same values showFacilityLayer
                            // passes as its category.
                            serviceLayerCache.layers[facility as String] =
                                ServiceLayerCache.sublayersOf(serviceInfo, layerInfo as MapServiceLayerIdInfo)
                        }
                    }
                }
                lookup = it
            }
            // serviceData is set only after the cache has been filled, so a non-null serviceData
            // means the matching sublayers are in place.
            serviceData = lookup
        }
    }

    /**
     * Returns early once service info is present; otherwise it loads in coroutineScope and does
     * nothing when that scope is null.
     */
    fun requestServiceInfo() {
        if (serviceData?.serviceInfo != null) return
        coroutineScope?.launch {
            loadServiceInfo()
        }
    }

    /**
     * Shows the slider's container and makes the slider drive this layer's opacity; a later call
     * replaces the listener, so only the most recent layer follows the slider.
     */
    fun bindOpacitySlider(layer: ImageAdjustmentLayer) {
        seekBar.run {
            (parent as ViewGroup).visibility = View.VISIBLE
            // SeekBarListener's case 0: the slider sets the layer's opacity, 0 to 100 percent.
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress 0 to 100 becomes opacity 0 to 1, e.g. 45 gives 0.45.
                    layer.opacity = progress / 100f
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // Set after the listener is attached, so moving the slider back to 100 also sets the
            // new layer's opacity to 1.
            progress = 100
        }
    }
}
