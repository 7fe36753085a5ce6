package unnamed

import android.view.View
import android.widget.ExpandableListView
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.symbology.SimpleLineSymbol
import com.sytenix.mapping.symbology.SimpleLineSymbolStyle
import com.sytenix.Color
import kotlinx.coroutines.launch

/**
 * A row of the walk directions tapped: the earlier highlight goes (controller.clearHighlight); a
 * newly selected row is coloured and its stretch highlighted on the map and zoomed to. Tapping the
 * selected row again only clears it. The row still expands or collapses as usual.
 */
class RouteGroupClickListener(
    private val controller: SearchResultsController,
    private val listener: SearchResultsController
) : ExpandableListView.OnGroupClickListener {

    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        val adapter = parent.expandableListAdapter as PedestrianDirectionsAdapter
        val wasSelected = adapter.selectedGroup == groupPosition
        controller.clearHighlight()
        controller.hasSelection = false
        if (!wasSelected) {
            // Rows 0 and last are the start and end names when the adapter shows them.
            val part = adapter.route.parts.getOrNull(if (adapter.hasStartPoint) groupPosition - 1 else groupPosition)
            adapter.selectedGroup = groupPosition
            v.setBackgroundColor(adapter.selectedColor)
            controller.selectedItem = part
            controller.hasSelection = true
            val line = part?.polyline
            if (line != null) {
                listener.listener.stopGraphics.graphics.add(
                    Graphic(line, SimpleLineSymbol(SimpleLineSymbolStyle.Solid, Color.fromRgba(255, 0, 0, 255), 7.0f)))
                dispatchers.scope().launch { controller.mapView.setViewpointGeometry(line.extent, 50.0) }
            }
        }
        return false
    }
}
