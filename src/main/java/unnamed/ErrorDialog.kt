package unnamed

import android.content.Context

/** A message dialog with a title and an OK button, as the P5Me screens show their errors. */
object ErrorDialog {

    @JvmStatic
    fun showError(context: Context, message: String, title: String) {
        val builder = ThemedDialogBuilder(context, 0)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.create().show()
    }
}
