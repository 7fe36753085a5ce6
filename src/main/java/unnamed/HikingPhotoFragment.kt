package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity

/** The trail detail's photo page: the trail's photos (the host's photoUrls), one under another. */
class HikingPhotoFragment : Fragment() {

    private var photos: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        photos = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        show()
        return ScrollView(inflater.context).apply { addView(photos) }
    }

    /** Loads the host's photos into the page once their addresses have come (HikingJsonDownloadTask). */
    fun show() {
        val page = photos ?: return
        val host = requireActivity() as HikingDetailActivity
        page.removeAllViews()
        for (url in host.photoUrls ?: return) {
            val photo = ImageView(page.context).apply { adjustViewBounds = true }
            page.addView(photo, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            Thread(ImageLoadTask(url, photo, ImageLoadListener(host), 30)).start()
        }
    }
}
