package unnamed

import android.app.Dialog

import kotlin.jvm.internal.Ref

/** Kind 1: dismisses the dialog the reference holds, if it has been built and still shows. */
class RefAction(val ref: Ref.ObjectRef<out Dialog?>, val kind: Byte) : () -> Unit {

    override fun invoke() {
        val dialog = ref.element
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
