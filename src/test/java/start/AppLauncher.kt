package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gis.android.map.R
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.LocalServer

/**
 * The start command (README): runs the program under Robolectric with the local server up.
 * Launches start.activity (default SplashScreenActivity) with start.extras ("key=value" pairs
 * separated by ",", a value typed as "key:int=5" or "key:bool=true"), follows every activity it
 * starts to the last one, then writes under start.out (default target/start): screen.png (the
 * last activity's window), dialog.png (a dialog showing over it, if any) and texts.txt (the
 * activities followed and the texts visible on screen and in the dialog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val out = File(System.getProperty("start.out")?.takeIf { it.isNotBlank() } ?: "target/start").apply { mkdirs() }
        val server = LocalServer.start(app.getString(R.string.local_server_base_url))
        unnamed.ApiConstants.GEOADDRESS_LOOKUP_URL = app.getString(R.string.local_server_base_url) + "galookup?ga=%s"
        // the device is online: its network reaches the internet (the start profile also gives
        // activities their own display-bound context, as on a device)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        try {
            val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
                ?: "hk.gov.teldavia.mymaphk.activity.SplashScreenActivity"
            var intent = Intent().setClassName(app, name)
            putExtras(intent, System.getProperty("start.extras").orEmpty())
            val followed = ArrayList<String>()
            var activity: Activity? = null
            for (hop in 0 until 10) {
                followed.add(intent.component!!.className)
                activity = launch(intent)
                intent = shadowOf(activity).nextStartedActivity ?: break
                // the app's own screens are followed; a library's (the permission request) is not
                if (intent.component == null || !intent.component!!.className.startsWith("hk.gov.teldavia.")) break
            }
            shadowOf(Looper.getMainLooper()).idle()
            val texts = StringBuilder()
            texts.append("activities: ").append(followed.joinToString(" -> ")).append('\n')
            texts.append("shown: ").append(activity!!.javaClass.name).append(if (activity.isFinishing) " (finishing)" else "").append('\n')
            val decor = activity.window.decorView
            save(decor, File(out, "screen.png"))
            visibleTexts(decor, texts)
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) {
                texts.append("dialog:\n")
                val dialogView = dialog.window!!.decorView
                save(dialogView, File(out, "dialog.png"))
                visibleTexts(dialogView, texts)
            }
            File(out, "texts.txt").writeText(texts.toString())
            print(texts)
            println("written: ${out.absolutePath}")
        } finally {
            server.stop()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).create()
        val activity = controller.get()
        // as the system does: an activity that finishes in onCreate is destroyed without being
        // shown (a splash kept on screen would otherwise ask for frames forever)
        if (activity.isFinishing) {
            controller.destroy()
        } else {
            controller.start().postCreate(null).resume().visible()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun putExtras(intent: Intent, spec: String) {
        for (pair in spec.split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            when {
                key.endsWith(":int") -> intent.putExtra(key.removeSuffix(":int"), value.toInt())
                key.endsWith(":bool") -> intent.putExtra(key.removeSuffix(":bool"), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
    }

    private fun save(view: View, file: File) {
        val width = view.width.coerceAtLeast(1)
        val height = view.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun visibleTexts(view: View, out: StringBuilder) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            out.append(view.text.toString().replace('\n', ' ')).append('\n')
        } else if (view !is ViewGroup && !view.contentDescription.isNullOrBlank()) {
            out.append('[').append(view.contentDescription).append("]\n")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
    }
}
