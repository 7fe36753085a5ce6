package unnamed

import android.app.Dialog
import android.os.Handler
import android.view.View

import kotlin.jvm.internal.Ref

/** A tap on the promotion poster closes the banner dialog and runs the poster's action. */
class PosterClickListener(
    val handler: Handler,
    val dismiss: () -> Unit,
    val action: () -> Any?,
    val dialogRef: Ref.ObjectRef<out Dialog?>
) : View.OnClickListener {

    override fun onClick(v: View) {
        handler.post { dismiss() }
        action()
    }
}
