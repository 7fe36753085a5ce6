package unnamed

import android.app.Activity
import android.content.DialogInterface

/** The offline map terms' decline button (kind 2): the screen closes. */
class TermsDeclineListener(val activity: Activity, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
