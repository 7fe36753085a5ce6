package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener

/**
 * Shows the map screen's start-up dialogs one at a time: each factory builds its dialog when the
 * one before it has been dismissed. A factory that builds nothing is skipped.
 */
object LocationPermissionHelper {

    private val queue = ArrayDeque<Function0<Any?>>()
    private var showing: Dialog? = null

    @JvmStatic
    fun show(context: Context, factory: Function0<Any?>) {
        queue.addLast(factory)
        if (showing == null) {
            showNext()
        }
    }

    @JvmStatic
    fun showDialog(context: Context, factory: Function0<Any?>) = show(context, factory)

    /**
     * Asks for the fine location permission (through Dexter, as the map screens do) unless it is
     * held; the job runs once it is granted.
     */
    @JvmStatic
    fun request(activity: Activity, job: Runnable) {
        Dexter.withContext(activity).withPermission("android.permission.ACCESS_FINE_LOCATION")
            .withListener(object : BasePermissionListener() {
                override fun onPermissionGranted(response: PermissionGrantedResponse) = job.run()
            }).check()
    }

    private fun showNext() {
        while (queue.isNotEmpty()) {
            val dialog = queue.removeFirst().invoke() as? Dialog ?: continue
            showing = dialog
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                showing = null
                showNext()
            })
            dialog.show()
            return
        }
    }
}
