package unnamed

import android.view.View
import android.widget.AdapterView

import hk.gov.teldavia.mymaphk.theme.hiking.HikingActivity
import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail

/**
 * A trail-search gallery's choice (kind 1): kept as its adapter's selected position, and the search
 * page's list (the activity's hikingItems) narrowed to the trails of the difficulty, region and type
 * chosen in the three galleries.
 */
class GallerySelectionListener(private val adapter: TrailGalleryAdapter, private val kind: Int, private val activity: HikingActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.selectedPosition = position
        val found = activity.trailList.filter {
            val trail = it as HikingTrail
            chosen(activity.difficultyGalleryAdapter, trail.difficultyEn, trail.difficultyCh, trail.difficultySc) &&
                chosen(activity.regionGalleryAdater, trail.regionEn, trail.regionCh, trail.regionSc) &&
                chosen(activity.typeGalleryAdater, trail.typeEn, trail.typeCh, trail.typeSc)
        }
        activity.hikingItems.clear()
        activity.hikingItems.addAll(found)
        activity.adapter.setItems(activity.hikingItems)
    }

    /** Whether the gallery's chosen label is the trail's value in one of its languages. */
    private fun chosen(gallery: TrailGalleryAdapter, vararg values: String?): Boolean =
        gallery.getItem(gallery.selectedPosition) as String in values

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
