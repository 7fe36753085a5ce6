package unnamed

import android.app.Activity
import android.content.DialogInterface

/** A dialog button that closes its screen (kind 0: the feedback form's "discard the draft?" OK). */
class ButtonSelectionListener(val activity: Activity, val kind: Byte) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
