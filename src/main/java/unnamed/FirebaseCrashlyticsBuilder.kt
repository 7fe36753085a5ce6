package unnamed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.sytenix.mapping.view.GraphicsOverlay
import kotlin.jvm.internal.Ref

/**
 * A merged class (R8): its other roles wait in FirebaseCrashlyticsBuilder.2.kt. This is the role
 * RouteDetailLoader builds for a route's detail (its callers also name it TdGraphicsList,
 * RouteStopsPanel and MapPanel): first is the graphics overlay of the stop markers, second the
 * detail's scroll view of stop rows (each tagged like its marker's TD_STOP_TAG), third the result
 * drawer, fourth the map holder (primary: the map view, secondary: its IdentifyPresenter), fifth the
 * map view.
 */
class FirebaseCrashlyticsBuilder() {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var sixth: Any? = null

    fun markSelected(view: View) {
        view.setBackgroundColor(-2134325048)
        val holder = sixth as Ref.ObjectRef<*>?
        if (holder != null) {
            // Every listener of the held transport is told of the change. Nothing is notified when
            // sixth is null.
            for (listener in (holder.element as ReportTransport).listeners as ArrayList<*>) {
                (listener as ChangeListener).onChanged()
            }
        }
    }

    /**
     * The stop-marker overlay's tap handler, which RouteDetailLoader puts in the map holder's
     * IdentifyPresenter (secondary), leaves it; the overlay itself stays on the map for the next
     * detail's markers.
     */
    fun removeOverlay() {
        val builder = fourth as TypedHolder2
        val mapController = builder.secondary as IdentifyPresenter
        val overlay = first as GraphicsOverlay
        mapController.overlayHandlers.remove(overlay)
    }

    fun clearScrollBackground() {
        // Transparent resets every tagged view found under the scroll view.
        for (view in collectTaggedViews(second as ScrollView)) {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        @JvmStatic
        fun collectTaggedViews(view: View): ArrayList<View> {
            val list = ArrayList<View>()
            // Descent stops at the first tagged view, so children of a tagged view are never
            // collected. A group with no children yields nothing.
            if (view.tag != null) {
                list.add(view)
                return list
            }
            if (view is ViewGroup) {
                val last = view.childCount - 1
                if (last >= 0) {
                    var index = 0
                    while (true) {
                        val child = view.getChildAt(index)
                        list.addAll(collectTaggedViews(child))
                        if (index == last) {
                            return list
                        }
                        index++
                    }
                }
            }
            return list
        }
    }
}
