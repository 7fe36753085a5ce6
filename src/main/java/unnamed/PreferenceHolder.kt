package unnamed

import android.content.Context
import com.sytenix.mapping.view.GeoView
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView

/**
 * The offline-download mode's state on the map: the overlays it draws (the areas offered for
 * download, the picked one, the mask over the rest) and whether they are up.
 */
class PreferenceHolder(@JvmField val mapView: MapView) {

    @JvmField
    val context: Context = mapView.context

    @JvmField
    val geoView: GeoView = mapView

    @JvmField
    val boundaryOverlay = GraphicsOverlay()

    @JvmField
    val downloadOverlay = GraphicsOverlay()

    @JvmField
    val maskOverlay = GraphicsOverlay()

    @JvmField
    var overlayActive = false

    /** Clears the areas and the pick drawn so far. */
    fun reset() {
        boundaryOverlay.graphics.clear()
        downloadOverlay.graphics.clear()
    }
}
