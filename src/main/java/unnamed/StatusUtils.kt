package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat

/**
 * Sets up an activity's system bars before its layout is inflated: the content is drawn edge to
 * edge, under the status and navigation bars, and each screen pads its views by the bars' insets
 * (see the insets listeners set in each screen's onCreate).
 */
object StatusUtils {

    @JvmStatic
    fun setup(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    /** Registers a receiver with ContextCompat's export flags (4: not exported). */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
        ContextCompat.registerReceiver(context, receiver, filter, flags)
    }

    @JvmStatic
    fun setupStatusBar(activity: ComponentActivity) = setup(activity)

    @JvmStatic
    fun setUpActivity(activity: ComponentActivity) = setup(activity)

    @JvmStatic
    fun applyTheme(activity: ComponentActivity) = setup(activity)

    @JvmStatic
    fun applyTo(activity: ComponentActivity) = setup(activity)

    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    @JvmStatic
    fun checkSelfPermission(activity: ComponentActivity, permission: String): Int =
        ContextCompat.checkSelfPermission(activity, permission)
}
