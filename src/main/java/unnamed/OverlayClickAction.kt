package unnamed

import android.view.View
import android.widget.ScrollView
import com.sytenix.geometry.Point
import com.sytenix.mapping.GeoElement

/**
 * The handler of a tap on a map overlay, kept by the map's identify presenter for that overlay.
 * Kind 3 (a route detail's stop markers, target: the detail's stop list): the tapped stop's row,
 * the one whose tag is the marker's TD_STOP_TAG, is highlighted and scrolled into view.
 */
class OverlayClickAction(@JvmField val target: Any?, @JvmField val kind: Byte) : LayerIdentifyHandler {

    override suspend fun onIdentified(geoElements: List<GeoElement>, mapPoint: Point?) {
        when (kind.toInt()) {
            3 -> {
                val stops = target as FirebaseCrashlyticsBuilder
                val scroll = stops.second as ScrollView
                val tag = geoElements.firstNotNullOfOrNull { it.attributes["TD_STOP_TAG"] } ?: return
                val row = scroll.findViewWithTag<View>(tag) ?: return
                stops.clearScrollBackground()
                stops.markSelected(row)
                var top = 0
                var view: View = row
                while (view !== scroll) {
                    top += view.top
                    view = view.parent as View
                }
                scroll.smoothScrollTo(0, top)
            }
        }
    }
}
