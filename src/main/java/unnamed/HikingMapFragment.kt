/*
 * Shows a trail map bitmap in a plain ImageView, keeping it so a bitmap given before the view
 * exists appears once onCreateView runs.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

/** The trail detail's map page: the trail's map image (DownloadTrailMapBlock). */
class HikingMapFragment : Fragment() {

    private var image: ImageView? = null
    private var map: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        image = ImageView(inflater.context).apply { map?.let { setImageBitmap(it) } }
        return image!!
    }

    fun show(map: Bitmap) {
        this.map = map
        // Before onCreateView the image is null, so only the stored bitmap is set.
        image?.setImageBitmap(map)
    }
}
