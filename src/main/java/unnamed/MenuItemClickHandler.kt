package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import gis.android.map.R

/**
 * The previous tracks sheet's toolbar menu (kind 17, the only one the tree selects): Delete asks
 * first, then deletes the selected tracks (TrackDeleteAction 24). Other items are not handled.
 */
class MenuItemClickHandler(private val sheet: PreviousTracksBottomSheet, private val kind: Int) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_delete) return false
        val deleteAction = TrackDeleteAction(sheet.adapter.selectedItems, sheet, 24.toByte())
        AlertDialogBuilder(sheet.requireContext()).apply {
            setMessage(R.string.tracking_delete_confirm)
            setPositiveButton(R.string.dialog_btn_ok) { _, _ -> deleteAction.invoke() }
            setNegativeButton(R.string.dialog_btn_cancel, null)
            show()
        }
        return true
    }
}
