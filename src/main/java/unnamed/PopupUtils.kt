package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.bottomsheet.BottomSheetDialog

/** The overflow menu as a bottom sheet. */
object PopupUtils {

    /**
     * Shows content in a bottom sheet over anchor's window; a tap on any button in it with an id
     * closes the sheet and hands the id to group.
     */
    @JvmStatic
    fun showPopup(anchor: View, content: View, group: ButtonGroupHolder?): BottomSheetDialog {
        val dialog = BottomSheetDialog(anchor.context)
        dialog.setContentView(content)
        for (button in buttons(content)) {
            button.setOnClickListener {
                dialog.dismiss()
                group?.onItemSelected(button.id)
            }
        }
        dialog.show()
        return dialog
    }

    private fun buttons(view: View): List<Button> {
        if (view is Button) return if (view.id != View.NO_ID) listOf(view) else emptyList()
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
    }
}
