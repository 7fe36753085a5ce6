package unnamed

import android.content.DialogInterface
import android.os.Handler

/** A dialog button that runs its action on the handler's thread (kind 3: the banner's close). */
class CloseClickListener(val handler: Handler, val action: () -> Unit, val kind: Byte) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.post { action() }
    }
}
