package unnamed

import android.content.DialogInterface

/** A dialog button that runs its job (kind 2: the P5Me splash's OK, which closes the splash). */
class CallbackDialogListener(val job: Runnable, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        job.run()
    }
}
