/*
 * Acts as a suspend lambda in two modes. Mode 1 starts a load-status task for every base layer of
 * the basemap held in basemapRef and awaits them all. It then animates the GeoView to a Viewpoint
 * built from the ViewpointCapture's parameters. Mode 0 only inspects a list and returns its
 * argument when that list is empty.
 */
package unnamed

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.GeoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

class ViewpointLoader private constructor(
    private val mode: Byte,
    private val basemapRef: Ref.ObjectRef<*>?,
    private val source: Any?,
    private val target: Any?,
) : suspend (Any?) -> Any? {

    constructor(basemapRef: Ref.ObjectRef<*>, capture: ViewpointCapture, view: GeoView) : this(1, basemapRef, capture, view)

    constructor(items: List<*>, results: ArrayList<*>) : this(0, null, items, results)

    override suspend operator fun invoke(argument: Any?): Any? {
        if (mode == 0.toByte()) {
            // Returns the argument for an empty list; any element fails
            val iterator = (source as List<*>).iterator()
            if (!iterator.hasNext()) return argument
            if (iterator.next() == null) throw NullPointerException()
            Failures.unreachable()
            return null
        }
        val scope = argument as CoroutineScope
        // Waits for every base layer before moving the view
        val pending = (basemapRef!!.element as Basemap?)?.baseLayers!!
            .map { layer -> layer.loadStatus }
            .map { loadStatus ->
                @Suppress("UNCHECKED_CAST")
                scope.async(block = LayerStatusTask(loadStatus, null, 11) as suspend CoroutineScope.() -> Any?)
            }
        // Every task starts before any await, so the layers load concurrently; an exception from
        // any task surfaces here and skips the viewpoint move.
        for (firstValue in pending) {
            firstValue.await()
        }
        (source as ViewpointCapture).viewpointParams.run {
            Viewpoint(
                Point(get(0).toDouble(), get(1).toDouble(), SpatialReference(get(2).toInt())),
                get(3).toDouble()
            )
        }.let { viewpoint -> (target as GeoView).setViewpointAnimated(viewpoint, 0.1f) }
        return Unit
    }
}
