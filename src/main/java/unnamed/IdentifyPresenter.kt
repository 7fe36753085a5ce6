package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.IdentifyLayerResult
import com.sytenix.mapping.view.MapView
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.mymaphk.util.RuntimeTypeAdapterFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import hk.gov.teldavia.mymaphk.identify.AddressListItem
import hk.gov.teldavia.mymaphk.identify.CoordinateListItem
import hk.gov.teldavia.mymaphk.vo.AddressIdentifyVo
import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo
import hk.gov.teldavia.mymaphk.vo.FaciIdentifyVo
import hk.gov.teldavia.mymaphk.vo.IdentifyVo
import hk.gov.teldavia.mymaphk.vo.LotIdentifyVo
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Answers a tap on the map: the graphics overlays and layers registered here (the facility
 * layers, route overlays ...) get what the tap hit on them. Overlays are asked before layers, and
 * the first one that has something under the tap takes it.
 */
class IdentifyPresenter(val mapView: MapView, val resultDrawer: ResultDrawer) {

    /** The map controller that set this presenter up. */
    var queryState: Any? = null

    /** Told when a result is shown in the drawer or hidden again. */
    var identifyTaskState: ColorMatrices? = null

    /** The identify of the last tap; a new tap cancels it. */
    @JvmField
    var identifyTask: Job? = null

    /** The detail load that follows an identify. */
    @JvmField
    var detailTask: Job? = null

    val layerHandlers: MutableMap<Layer, LayerIdentifyHandler> = LinkedHashMap()
    val overlayHandlers: MutableMap<GraphicsOverlay, LayerIdentifyHandler> = LinkedHashMap()

    companion object {
        const val TAG = "IdentifyPresenter"

        /** How far from a feature, in device-independent pixels, a tap still hits it. */
        const val TOLERANCE = 12.0

        /**
         * The rows of identify results, in a scrolling list: each result's header (English or
         * Chinese by the app language), then its addresses, lots, facilities (name and address; a
         * tap on the name opens the facility's detail; a lot's name opens the lot in the
         * presenter's drawer) or the coordinate of the point.
         */
        @JvmStatic
        @JvmOverloads
        fun resultList(mapView: MapView, results: List<IdentifyVo>, presenter: IdentifyPresenter? = null): View {
            val context = mapView.context
            val inflater = LayoutInflater.from(context)
            val language = LocaleUtils.getLanguage(context)
            val list = LinearLayout(context)
            list.orientation = LinearLayout.VERTICAL
            for (result in results) {
                val header = if (language != "en" && result.cheader != null) result.cheader else result.eheader
                list.addView(SectionHeaderItem(header).getView(inflater, null))
                when (result) {
                    is AddressIdentifyVo -> result.addressInfo.orEmpty().forEach { list.addView(AddressListItem(mapView, it).createView(inflater, null)) }
                    is LotIdentifyVo -> result.addressInfo.orEmpty().forEach {
                        list.addView(LotViewHolder(mapView, it).apply { requestHolder = presenter }.createView(inflater, null))
                    }
                    is FaciIdentifyVo -> result.addressInfo.orEmpty().forEach {
                        list.addView(FacilityInfoBuilder(mapView).buildFacilityView(it, false))
                    }
                    is CoordinateIdentifyVo -> list.addView(CoordinateListItem(mapView, result).createView(inflater, null))
                }
            }
            val scroll = ScrollView(context)
            scroll.addView(list)
            return scroll
        }
    }

    /** Runs the identify results' display on the main thread. */
    val uiRunner = Handler(Looper.getMainLooper())

    /**
     * Starts answering taps and long presses; does nothing while the map is not attached under a
     * lifecycle owner.
     */
    fun listenForTaps() {
        val owner = ViewTreeUtil.findLifecycleOwner(mapView) ?: return
        val collector = MapTapCollector(this)
        ViewTreeUtil.scopeOf(owner).launch { collector.collectSingleTap() }
        ViewTreeUtil.scopeOf(owner).launch { collector.collectLongPress() }
    }

    /**
     * What the identify service at [query] knows of a place: its address, lot and facility records,
     * each read as the IdentifyVo kind its "type" names. An empty answer gives an empty list; null
     * when the service can't be read. Blocking: run it off the main thread.
     */
    fun identify(query: String): List<IdentifyVo>? {
        val context = mapView.context
        Log.d(TAG, "identify $query")
        return try {
            val text = AssetReader.readAsset(context, query)
            if (text == null || text == "") {
                ArrayList()
            } else {
                val factory = RuntimeTypeAdapterFactory()
                factory.registerSubtype("LOT", LotIdentifyVo::class.java)
                factory.registerSubtype("FACI", FaciIdentifyVo::class.java)
                factory.registerSubtype("ADDRESS", AddressIdentifyVo::class.java)
                val gson = GsonBuilder().registerTypeAdapterFactory(factory).create()
                gson.fromJson<List<IdentifyVo>>(text, object : TypeToken<List<IdentifyVo>>() {}.type)
            }
        } catch (e: IOException) {
            Log.e(TAG, "identify failed", e)
            null
        } catch (e: JsonParseException) {
            Log.e(TAG, "identify failed", e)
            null
        }
    }

    fun identify(screenCoordinate: DoubleXY, mapPoint: Point?) {
        val owner = ViewTreeUtil.findLifecycleOwner(mapView) ?: return
        identifyTask?.cancel(null)
        identifyTask = ViewTreeUtil.scopeOf(owner).launch {
            for ((overlay, handler) in overlayHandlers.toList()) {
                val graphics = mapView.identifyGraphicsOverlay(overlay, screenCoordinate, TOLERANCE, false)
                    .getOrNull()?.graphics.orEmpty()
                if (graphics.isNotEmpty()) {
                    handler.onIdentified(graphics, mapPoint)
                    return@launch
                }
            }
            if (layerHandlers.isEmpty()) return@launch
            val results = mapView.identifyLayers(screenCoordinate, TOLERANCE, false).getOrNull().orEmpty()
            for (result in results) {
                val handler = layerHandlers[result.layerContent as? Layer] ?: continue
                val elements = elementsOf(result)
                if (elements.isNotEmpty()) {
                    handler.onIdentified(elements, mapPoint)
                    return@launch
                }
            }
        }
    }

    /**
     * Shows a long press's identify results in the result drawer: each result's header and its
     * rows (see [resultList]).
     */
    fun showResults(results: List<IdentifyVo>, point: Point) {
        Log.d(TAG, "identified at $point: " + results.size)
        resultDrawer.setContentView(resultList(mapView, results, this))
        ResultDrawer.postAnchorReset(resultDrawer, 3)
    }

    /** Stops the identify and detail work still running. */
    fun reset() {
        identifyTask?.cancel(null)
        identifyTask = null
        detailTask?.cancel(null)
        detailTask = null
    }

    /** A group layer's result holds its members' elements in its sublayer results. */
    private fun elementsOf(result: IdentifyLayerResult): List<GeoElement> =
        result.geoElements + result.sublayerResults.flatMap { elementsOf(it) }
}
