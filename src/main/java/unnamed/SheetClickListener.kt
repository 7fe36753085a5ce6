package unnamed

import android.view.View

/**
 * The previous tracks sheet's buttons: 0 the toolbar's navigation (in selection mode it cancels
 * the selection, else it closes the sheet), 1 Show (the selected tracks go to secondList and the
 * sheet closes), 2 Select (selection mode starts).
 */
class SheetClickListener(private val sheet: PreviousTracksBottomSheet, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (sheet.selectionMode) {
                    sheet.selectionMode = false
                    sheet.selectedTrackIds.clear()
                    sheet.adapter.notifyDataSetChanged()
                    sheet.updateMenu()
                } else {
                    sheet.dismiss()
                }
            }
            1 -> {
                sheet.secondList?.invoke(sheet.adapter.selectedItems)
                sheet.dismiss()
            }
            else -> {
                sheet.selectionMode = true
                sheet.adapter.notifyDataSetChanged()
                sheet.updateMenu()
            }
        }
    }
}
