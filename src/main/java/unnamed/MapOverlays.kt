package unnamed

import android.view.View
import android.widget.TextView
import com.sytenix.mapping.view.MapView

/** The scale bar and the copyright line drawn over a map view. */
class MapOverlays(@JvmField val mapView: MapView) {
    @JvmField
    var showScaleBar = true

    @JvmField
    var showCopyright = true

    @JvmField
    var scaleBar: ScaleBarView? = null

    @JvmField
    var copyrightView: View? = null

    @JvmField
    var initialized = false

    fun setDisplayText(text: String?) {
        (copyrightView as? TextView)?.text = text
    }
}
