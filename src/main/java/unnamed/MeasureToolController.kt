/*
 * Draws a distance measurement on a map view. Tapped points become vertex graphics tagged TYPE 1,
 * each pair of consecutive vertices gets a pair of label graphics, and a red polyline tagged TYPE
 * 2 joins the vertices. handleTap hit-tests the overlay to tell a tap on a vertex, which gets
 * selected with panning turned off, from a tap on empty map, whose screen position is stored.
 * segmentLabels[i] labels the segment from vertexGraphics[i] to vertexGraphics[i+1], and addVertex
 * and refreshMeasurement keep both lists in step with the overlay. The rounded total length goes
 * into the action mode subtitle, and clearAll resets every list and reference.
 */
package unnamed

import com.sytenix.Color
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.MutablePointCollection
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polyline
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.symbology.SimpleLineSymbol
import com.sytenix.mapping.symbology.SimpleLineSymbolStyle
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import java.util.ArrayList
import kotlin.coroutines.cancellation.CancellationException

class MeasureToolController(
    binding: TypedHolder2,
    @JvmField val graphicsOverlay: GraphicsOverlay
) {

    private val mapView = binding.primary as MapView

    private val symbolHelper = MeasureGraphics(mapView)
    var totalLine: Graphic? = null
    @JvmField var tapMarker: Graphic? = null

    /**
     * Stays -1 until handleTap records a tap that missed every vertex.
     */
    var tapX = -1
    var tapY = -1
    var canPan = true
    var listener: QueryListener? = null

    @JvmField val vertexGraphics = ArrayList<Graphic>()
    @JvmField val segmentLabels = ArrayList<Pair<Graphic, Graphic>>()

    /**
     * Label offset in pixels, scaled by screen density: on a density-2 screen it is 30.
     */
    private val labelOffset = mapView.context.resources.displayMetrics.density * 15f

    /**
     * The marker is created and added once, and moved on later calls.
     */
    fun updateMarker(mapPt: Point) {
        if (tapMarker == null) {
            tapMarker = Graphic(mapPt, symbolHelper.markerSymbol)
            graphicsOverlay.graphics.add(tapMarker!!)
        } else {
            tapMarker!!.geometry = mapPt
        }
    }

    /**
     * A tap on empty map adds a vertex there; from the second vertex on, the new segment gets its
     * label pair. The marker moves onto the new vertex and the measurement is refreshed.
     */
    fun addVertex(mapPt: Point) {
        val vertex = symbolHelper.createVertex(mapPt)
        graphicsOverlay.graphics.add(vertex)
        vertexGraphics.add(vertex)
        if (vertexGraphics.size > 1) {
            val pair = symbolHelper.createSegmentLabel(labelOffset)
            graphicsOverlay.graphics.add(pair.first)
            graphicsOverlay.graphics.add(pair.second)
            segmentLabels.add(pair)
        }
        updateMarker(mapPt)
        // The new vertex is last, so refreshMeasurement updates only the segment that ends at it.
        refreshMeasurement(vertexGraphics.size - 1)
    }

    suspend fun handleTap(screenPt: DoubleXY) {
        try {
            // Hit-tests within 10 device-independent pixels, returns graphics rather than popups
            // only, and returns at most 2 graphics.
            val identifyResult = mapView.identifyGraphicsOverlay(
                graphicsOverlay,
                screenPt,
                10.0,
                false,
                2
            )
            if (identifyResult.isSuccess) {
                val result = identifyResult.getOrNull()
                val vertex = result?.graphics?.firstOrNull {
                    it.attributes["TYPE"] as? Int == 1
                }

                // Computed before clearSelection, so panning stays allowed only if nothing was
                // selected before this tap and the tap missed every vertex.
                canPan = graphicsOverlay.selectedGraphics.isEmpty() && vertex == null
                graphicsOverlay.clearSelection()
                if (vertex != null) {
                    mapView.interactionOptions?.isPanEnabled = false
                    graphicsOverlay.selectGraphics(listOf(vertex))
                    Assertions.info()
                } else {
                    tapX = screenPt.x.toInt()
                    tapY = screenPt.y.toInt()
                }
            } else {
                Assertions.info()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops.
            throw e
        } catch (e: Throwable) {
            // Any other failure is logged and swallowed, so it never reaches the caller.
            Assertions.error(e)
        }
    }

    fun clearAll() {
        vertexGraphics.clear()
        segmentLabels.clear()
        // This removes the marker and total line as well, so their references are dropped and the
        // next updateMarker or refreshMeasurement call builds new ones.
        graphicsOverlay.graphics.clear()
        graphicsOverlay.clearSelection()
        totalLine = null
        tapMarker = null
    }

    fun refreshMeasurement(modifiedIndex: Int) {
        // 1. Update Total Line
        if (totalLine == null) {
            // On the first build the points come from overlay graphics tagged TYPE 1, in overlay
            // order. Later builds read vertexGraphics instead.
            val points = graphicsOverlay.graphics.filter {
                it.attributes["TYPE"] == 1
            }.map {
                it.geometry as Point
            }

            val collection = MutablePointCollection(points, SpatialReference(2326))
            val line = Polyline(collection)
            val symbol = SimpleLineSymbol(
                SimpleLineSymbolStyle.Solid,
                Color.fromRgba(255, 0, 0, 255),
                2f
            )
            totalLine = Graphic(line, mapOf("TYPE" to 2), symbol).apply {
                // The high z-index draws the total line above the vertex and label graphics.
                zIndex = 100
            }
            graphicsOverlay.graphics.add(totalLine!!)
        } else {
            val points = vertexGraphics.filter {
                it.attributes["TYPE"] == 1
            }.map {
                it.geometry as Point
            }

            val collection = MutablePointCollection(points, SpatialReference(2326))
            totalLine!!.geometry = Polyline(collection)
        }

        // 2. Update Labels
        if (modifiedIndex > 0) {
            val pair = segmentLabels.getOrNull(modifiedIndex - 1)
            if (pair != null) {
                val startPoint = vertexGraphics[modifiedIndex - 1].geometry as Point
                val endPoint = vertexGraphics[modifiedIndex].geometry as Point

                symbolHelper.updateSegmentLabel(
                    startPoint,
                    endPoint,
                    pair.first as Graphic,
                    pair.second as Graphic
                )
            }
        } else {
            // For vertex 0, label pair 0 is refreshed with vertex 1 as start and vertex 0 as end.
            val pair = segmentLabels.getOrNull(0)
            if (pair != null && vertexGraphics.size > 1) {
                val startPoint = vertexGraphics[1].geometry as Point
                val endPoint = vertexGraphics[0].geometry as Point

                symbolHelper.updateSegmentLabel(
                    startPoint,
                    endPoint,
                    pair.first as Graphic,
                    pair.second as Graphic
                )
            }
        }

        // This also refreshes the segment that starts at the modified vertex. For the last vertex,
        // segmentLabels has no entry at that index, so nothing is updated.
        if (vertexGraphics.size > modifiedIndex) {
            val pair = segmentLabels.getOrNull(modifiedIndex)
            if (pair != null) {
                val startPoint = vertexGraphics[modifiedIndex].geometry as Point
                val endPoint = vertexGraphics[modifiedIndex + 1].geometry as Point

                symbolHelper.updateSegmentLabel(
                    startPoint,
                    endPoint,
                    pair.first as Graphic,
                    pair.second as Graphic
                )
            }
        }

        // The length is in the line's spatial reference units and is rounded for display, so
        // 1234.6 shows as 1235.
        val totalLength = GeometryEngine.length(totalLine!!.geometry as Polyline)
        val activity = listener?.activity

        // The subtitle is set only while the listener exposes an activity.
        if (activity != null) {
            val unit = activity.getString(R.string.measurement_total_distance_unit)
            val text = String.format(
                "%s%d%s",
                activity.getString(R.string.measurement_total_distance),
                Math.round(totalLength),
                unit
            )

            activity.actionMode?.subtitle = text
        }
    }
}
