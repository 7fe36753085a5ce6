package unnamed

import android.view.View
import android.widget.AdapterView

import hk.gov.teldavia.mymaphk.theme.hiking.HikingActivity

/** Keeps the item chosen in a trail-search gallery as its adapter's selected position. */
class GallerySelectionListener(private val adapter: TrailGalleryAdapter, private val kind: Int, private val activity: HikingActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.selectedPosition = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
