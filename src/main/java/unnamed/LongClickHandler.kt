package unnamed

import android.view.View

/**
 * A long press on a row of the previous tracks sheet starts selection mode (if it is not on) and
 * toggles that track.
 */
class LongClickHandler(private val sheet: PreviousTracksBottomSheet, private val track: AlarmEvent) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (!sheet.selectionMode) {
            sheet.selectionMode = true
            sheet.adapter.notifyDataSetChanged()
        }
        sheet.toggleTrackSelection(track)
        return true
    }
}
