package unnamed

import android.app.Activity
import android.content.DialogInterface

/**
 * The Cancel button of an election map's opening note (EcMapActivity): declining the note closes
 * the map, as the CE and by-election maps' Cancel does.
 */
class DialogCancelListener(@JvmField val activity: Activity, @JvmField val kind: Byte) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        activity.finish()
    }
}
