package unnamed

import android.content.DialogInterface

/** The OK button of the app's message dialogs: closes the dialog. */
class DialogOkListener(val kind: Byte) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
