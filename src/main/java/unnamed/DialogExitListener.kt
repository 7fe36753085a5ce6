package unnamed

import android.app.Activity
import android.content.DialogInterface

/**
 * The OK button of the security dialogs (kind 0: invalid signature, 1: root): closes every
 * activity of the app's task.
 */
class DialogExitListener(private val activity: Activity, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finishAffinity()
    }
}
