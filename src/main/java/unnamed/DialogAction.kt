package unnamed

import android.app.Dialog

/** Kind 3: hands an already built dialog to the start-up dialog queue. */
class DialogAction(val dialog: Dialog, val kind: Byte) : () -> Any? {

    override fun invoke(): Any? = dialog
}
