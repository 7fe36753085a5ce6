/*
 * Performs one of two suspend jobs, chosen by the constructor used. The track form writes the
 * given tracks into a single GPX file under the app's external files folder. The query form
 * queries every WFS table concurrently, turns the returned features that have a geometry into
 * Graphics with extra attributes, and hands them to a callback together with the point. Both forms
 * catch their errors and return Unit.
 */
package unnamed

import com.sytenix.data.QueryParameters
import com.sytenix.data.WfsFeatureTable
import com.sytenix.geometry.Point
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.MapView
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The meaning of source, owner and items depends on variant: 0 means file name, TrackingController
 * and tracks; 1 means QueryParameters, GraphicsCallback and MapView.
 */
class GpxTrackExporter private constructor(
    val variant: Byte,
    val source: Any?,
    val owner: Any?,
    val items: Any?,
) {
    /**
     * Set only by the query constructor, so only the variant 1 path may read these fields.
     */
    private lateinit var tables: ArrayList<*>
    private lateinit var point: Point

    constructor(tables: ArrayList<*>, callback: GraphicsCallback, point: Point, parameters: QueryParameters, mapView: MapView) :
        this(1, parameters, callback, mapView) {
        this.tables = tables
        this.point = point
    }

    constructor(name: String, controller: TrackingController, tracks: List<*>) : this(0, name, controller, tracks)

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun invokeSuspend(scope: CoroutineScope): Any? {
        if (variant == 0.toByte()) {
            val controller = owner as TrackingController
            try {
                // An empty name becomes "track", so the output file is track.gpx.
                var name = (source as String).ifEmpty { "track" }
                val folder = File(controller.context.getExternalFilesDir(null), "mymaphk${File.separator}tracking")
                if (!folder.exists()) folder.mkdirs()
                // FileOutputStream opened without append replaces any existing file that has the
                // same name.
                val outputStream = OutputStreamWriter(FileOutputStream(File(folder, "$name.gpx")))
                try {
                // The GPX writer's serializer receives everything written in this block, and the
                // finally clause closes the stream even when writing fails.
                GpxWriter().apply {
                    writer = outputStream
                    writeGpxHeader(name)
                    (items as List<AlarmEvent>).forEach { lw ->
                        name = (lw.name ?: "").ifEmpty { "track" }
                        serializer?.startTag(null, "trk")
                        serializer?.startTag(null, "name")
                        serializer?.text(name)
                        serializer?.endTag(null, "name")
                        // The controller writes this track's records into the same writer, inside
                        // the open trk element.
                        controller.copyTrackRecords(this, lw.id)
                        serializer?.endTag(null, "trk")
                    }
                    // This closes the gpx element, ends the document and flushes before the stream
                    // is closed.
                    serializer?.endTag(null, "gpx")
                    serializer?.endDocument()
                    serializer?.flush()
                }
                } finally {
                    outputStream.close()
                }
            } catch (e: Exception) {
                // Any failure is logged with no details and the job still returns Unit.
                Errors.error(arrayOf())
            }
        } else {
            // Each WFS table is queried in parallel
            val queries = tables.map {
                val table = it as WfsFeatureTable
                Errors.debug(arrayOf(table.displayName))
                scope.async { table.queryFeatures(source as QueryParameters) }
            }
            // awaitAll rethrows the first query failure. When it returns, every Deferred is
            // complete, so getCompleted does not throw.
            queries.awaitAll()
            try {
                // A Result that holds a failure gives null, so that table adds no graphics.
                queries.map { it.getCompleted().getOrNull() }.fold(mutableListOf<Graphic>()) { r, fr ->
                    fr?.forEach {
                        if (it.geometry == null) return@forEach
                        r.add(
                            Graphic(
                                it.geometry,
                                mutableMapOf<String, Any?>().let { m ->
                                    m.putAll(it.attributes)
                                    // For example, created 123 with a caption whose hash is 42
                                    // gives "123_42". A missing caption hashes to 0, and a missing
                                    // created value gives "null".
                                    m["FACI_ID"] = "${it.attributes["created"]}_${it.attributes["CAPTION_EN"].hashCode()}"
                                    // X and Y hold the center of the geometry's extent as text.
                                    m["X"] = it.geometry!!.extent.center.x.toString()
                                    m["Y"] = it.geometry!!.extent.center.y.toString()
                                    m
                                },
                            ),
                        )
                    }
                    r
                }.also { (owner as GraphicsCallback).onGraphics(it, "UAV", point) }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine can still be cancelled. Any other
                // error is only logged.
                if (e is CancellationException) throw e
                Errors.error(arrayOf())
            }
        }
        return Unit
    }
}
