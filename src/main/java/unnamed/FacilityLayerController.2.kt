package unnamed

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
import com.sytenix.mapping.symbology.SimpleMarkerSymbol
import com.sytenix.mapping.symbology.SimpleMarkerSymbolStyle
import com.sytenix.mapping.symbology.SimpleRenderer
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.facilitydisplay.meta.model.AllMetaData
import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.AeCategory
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The rest of FacilityLayerController: the realtime displays (the UAV feed, the boundary control
 * points, the A&E waiting times), the disclaimer metadata fetch and the refresh after a change. They wait on
 * SettingsController/Settings2/WfsLayerManager's feed role, ResultUtils, the launched tasks (FeatureLayerTask,
 * FeedRefreshTask, RefreshRunnable, MapLayerTask 7/13), LayerIdentifyHandler, TypedHolder3's meta
 * client and MapView.refreshState, none of which exists for this version. The layers the facility
 * menu toggles (feature layers, tiled and historic maps) and the tap identify of their features
 * (SearchResultLoader, FeatureCollector) are in FacilityLayerController.kt.
 */
class FacilityLayerController(
    val host: TypedHolder2,
    drawer: ResultDrawer,
    ly: ColorMatrices,
    val seekBar: SeekBar
) {

    val mapView = host.primary as MapView
    val layerRegistry = host.secondary as IdentifyPresenter
    val facilityGroup: GroupLayer = GroupLayer()
    val aeRealtimeFeed = SettingsController(
        mapView,
        Settings2(this, 1.toByte())
    )

    // boundaryCtrlPoints is in FacilityLayerController.kt; its callback waits here.
    val boundaryCallback = ResultUtils(this, 0.toByte())

    fun clearLayers() {
        aeRealtimeFeed.clear()
        // This runs even if the feed was never shown; removing an absent key leaves the map
        // unchanged.
        layerRegistry.layerHandlers.remove(aeRealtimeFeed.group as GroupLayer)
    }

    fun showFacilityLayer(facilityCode: String?, selectedCategory: String?) {
        selectedCategory?.let { category ->
            when {
                category == "UAV" -> {
                    val group = aeRealtimeFeed.group as GroupLayer
                    aeRealtimeFeed.clear()
                    val feedMapView = aeRealtimeFeed.mapView as MapView
                    feedMapView.map?.operationalLayers?.add(group)
                    val context = feedMapView.context
                    val layerManager = WfsLayerManager(context, aeRealtimeFeed.callback as Settings2)
                    aeRealtimeFeed.layerManager = layerManager
                    layerManager.isActive = true
                    layerManager.layers.clear()
                    val colors = WfsLayerManager.colors
                    // Points use fully opaque colours. Polygons below use a fill alpha of 112
                    // (about 44%) with a fully opaque 2px outline.
                    val markerSymbols = colors.map { value ->
                        SimpleMarkerSymbol(
                            SimpleMarkerSymbolStyle.Circle,
                            layerManager.colorOf(value.toInt(), 255),
                            6.0f
                        )
                    }
                    val pointLayer = layerManager.createLayer("gisp:gfs-data", toSymbolList(markerSymbols))
                    val polygonSymbols = colors.map { value ->
                        SimpleFillSymbol(
                            SimpleFillSymbolStyle.Solid,
                            layerManager.colorOf(value.toInt(), 112),
                            SimpleLineSymbol(
                                SimpleLineSymbolStyle.Solid,
                                layerManager.colorOf(value.toInt(), 255),
                                2.0f
                            )
                        )
                    }
                    val feedLayers = listOf(
                        pointLayer,
                        layerManager.createLayer("gisp:geopin-polygon", toSymbolList(polygonSymbols))
                    )
                    group.layers.addAll(feedLayers)
                    for (layer in feedLayers) {
                        ViewTreeUtil.scopeOf(ViewTreeUtil.findLifecycleOwner(feedMapView)!!)
                            .launch(block = FeatureLayerTask(layer, aeRealtimeFeed, null, 20.toByte()))
                    }

                    aeRealtimeFeed.job = ViewTreeUtil.scopeOf(ViewTreeUtil.findLifecycleOwner(feedMapView)!!)
                        .launch(block = FeedRefreshTask(aeRealtimeFeed, null, 1.toByte()))
                    // The first scheduled refresh comes one minute in because FeedRefreshTask
                    // above already did the first load. With a fixed delay, each wait starts when
                    // the previous run ends, so slow runs never overlap.
                    aeRealtimeFeed.refreshTask = (aeRealtimeFeed.executor as ScheduledExecutorService).scheduleWithFixedDelay(
                        RefreshRunnable(aeRealtimeFeed, 17.toByte()),
                        1,
                        1,
                        TimeUnit.MINUTES
                    )
                    // Taps on the feed group are routed to its own identify handler. clearLayers
                    // removes this entry.
                    layerRegistry.layerHandlers[aeRealtimeFeed.group as GroupLayer] =
                        aeRealtimeFeed.identifyHandler as LayerIdentifyHandler
                }

                // The boundary control points are shown by FacilityLayerController.kt's branch; what it
                // goes without waits here: the direction (this version's GraphicsLabelPresenter holds
                // none) and the loading job (MapLayerTask 13, loadJob, which clearLayers cancels).
                category in listOf(
                    "BOUNDARY_CTRL_POINTS_ARRIVAL",
                    "BOUNDARY_CTRL_POINTS_DEPARTURE"
                ) -> {
                    boundaryCtrlPoints.isArrival = category == "BOUNDARY_CTRL_POINTS_ARRIVAL"
                    // The job is kept so clearLayers can cancel it. It stays null when the view
                    // has no lifecycle owner, and then no loading task runs.
                    boundaryCtrlPoints.job = ViewTreeUtil.findLifecycleOwner(mapView)?.let { owner ->
                        ViewTreeUtil.scopeOf(owner)
                            .launch(block = MapLayerTask(mapView, boundaryCtrlPoints, null, 13.toByte()))
                    }
                }

                // The A&E waiting times are shown by FacilityLayerController.kt's branch (aeWaitingTime);
                // what it goes without waits here: the overlay's callback (ResultUtils kind 1, passed
                // to the AeWaitTimeOverlay constructor there as null) and its loading job
                // (MapLayerTask 7, refreshJob, which clearLayers cancels).
                category.startsWith("AE_WAITING_TIME_") -> {
                    val overlay = aeWaitingTime!!
                    ResultUtils(this, 1.toByte())
                    overlay.job = ViewTreeUtil.findLifecycleOwner(mapView)?.let { owner ->
                        ViewTreeUtil.scopeOf(owner)
                            .launch(block = MapLayerTask(mapView, overlay, null, 7.toByte()))
                    }
                }
            }
        }
        mapView.refreshState()
    }

    /**
     * metaData may end up null; showDisclaimer then shows nothing.
     */
    suspend fun loadMetaData() {
        metaData = TypedHolder(
            TypedHolder3(17.toByte()),
            28.toByte()
        ).fetchMetaData() as AllMetaData?
    }
}
