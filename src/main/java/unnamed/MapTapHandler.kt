package unnamed

import android.content.Context
import android.view.View
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polygon
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import gis.android.map.R
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.mymaphk.vo.AddressVo
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The HKGeoCode search option (SearchOptionClickListener kind 2): once started (resetState, from the
 * option dialog's OK), a tap on the map lists the HKGeoCode cell under it in the result drawer, its
 * size by the map's scale (2000 m, 100 m or 5 m); the listed cell, selected, is outlined on the map
 * (SearchResultHandler kind 0). The taps end with the drawer's next close (ClearFilterAction).
 */
class MapTapHandler(
    val context: Context,
    val mapContext: TypedHolder2,
    @JvmField val resultDrawer: ResultDrawer,
    val coordinateFormat: ColorMatrices,
    /** Run once the drawer has closed for the taps (SearchOptionAction 3: the facility filters go). */
    @JvmField val onResultsShown: NoArgAction
) {
    @JvmField
    val mapView = mapContext.primary as MapView

    /** The view whose screen runs the taps and the outline. */
    @JvmField
    val host: View = mapView

    /** The selected cell's outline. */
    @JvmField
    val overlay = GraphicsOverlay()

    /** The side, in metres, of the cell last found. */
    private var cellSize = 0

    private var taps: Job? = null

    companion object {
        /** The digits of a code, as MapUtils.toBase32Char writes them. */
        private const val DIGITS = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"

        /** The easting and northing steps of each pair of a code, and how many of each a digit counts. */
        private val STEPS = intArrayOf(2000, 100, 5, 1)
        private val LIMITS = intArrayOf(32, 20, 20, 5)
    }

    /** The outline leaves the map and the map's taps are no longer read. */
    fun clearSelection() {
        taps?.cancel()
        taps = null
        mapView.graphicsOverlays.remove(overlay)
        overlay.graphics.clear()
    }

    /** The map's taps are read from now on (does nothing while the map has no lifecycle owner). */
    fun resetState() {
        val owner = ViewTreeUtil.findLifecycleOwner(host) ?: return
        taps = ViewTreeUtil.scopeOf(owner).launch {
            mapView.onSingleTapConfirmed.collect { onTap(it as SingleTapConfirmedEvent) }
        }
    }

    /**
     * TaggedSuspendLambda's tag 1, in place (that merged class stays out): the drawer is reset and
     * hidden before the lookup, so a tap outside the grid leaves it hidden. The coordinates are
     * truncated to whole metres; coarser scales keep fewer characters of the code: above 1:9028 two
     * (2000 m), above 1:565 four (100 m), else six (5 m).
     */
    private fun onTap(event: SingleTapConfirmedEvent) {
        val mapPoint = event.mapPoint ?: return
        ResultDrawer.postAnchorReset(resultDrawer, 2)
        resultDrawer.hide()
        if (MapUtils.isValidGrid(mapPoint.x.toInt(), mapPoint.y.toInt())) {
            val grid = MapUtils.toGridCode(mapPoint.x.toInt(), mapPoint.y.toInt())
            val scale = mapView.mapScale.value
            val level = if (scale > 9028.0) 2 else if (scale > 565.0) 4 else 6
            val item = findGridItem(grid.substring(0, level))
            if (item != null) {
                showResults(listOf(item))
            }
        }
    }

    /**
     * The cell a code names, read back by MapUtils.toGridCode's rule (pairs of easting and northing
     * digits from E 800000, N 800000 in steps of 2000, 100, 5 and 1 m): its code and its centre (X, Y in
     * HK1980 Grid). Null when the code names no cell of the grid.
     */
    fun findGridItem(code: String): HashMap<String, Any>? {
        if (code.isEmpty() || code.length % 2 != 0 || code.length > 8) return null
        var easting = 800000
        var northing = 800000
        for (i in code.indices) {
            val digit = DIGITS.indexOf(code[i])
            if (digit < 0 || digit >= LIMITS[i / 2]) return null
            if (i % 2 == 0) easting += digit * STEPS[i / 2] else northing += digit * STEPS[i / 2]
        }
        if (!MapUtils.isValidGrid(easting, northing)) return null
        cellSize = STEPS[code.length / 2 - 1]
        return hashMapOf("HKGEOCODE" to code, "X" to easting + cellSize / 2.0, "Y" to northing + cellSize / 2.0)
    }

    /** The cells in the result drawer, as AddressResultRunnable lists a search's places. */
    fun showResults(items: List<HashMap<String, Any>>) {
        val title = context.getString(R.string.identify_coordinate_hkgeocode_title)
        val results = items.map { item ->
            val name = title + " " + item["HKGEOCODE"]
            AddressVo(name, name).apply {
                x = BigDecimal(item["X"].toString())
                y = BigDecimal(item["Y"].toString())
            }
        }
        val presenter = SearchResultHandler(this, mapContext, resultDrawer, 0)
        presenter.mode = ResultMode.ADD
        resultDrawer.setContentView(presenter.showResults(results, coordinateFormat))
        ResultDrawer.postAnchorReset(resultDrawer, 3)
    }

    /** The outline of the cell last found, centred on x, y. */
    fun toPolygon(x: BigDecimal, y: BigDecimal): Polygon {
        val half = cellSize / 2.0
        val cx = x.toDouble()
        val cy = y.toDouble()
        val grid = SpatialReference(2326)
        return Polygon(listOf(Point(cx - half, cy - half, grid), Point(cx - half, cy + half, grid),
            Point(cx + half, cy + half, grid), Point(cx + half, cy - half, grid)), grid)
    }
}
