package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Handler
import android.widget.ImageView

import java.net.URL

import kotlin.jvm.internal.Ref

/**
 * When the promotion banner shows: the show time is stored (the banner comes back a day later at
 * the earliest) and the poster is loaded from its address into the image; a poster that can't be
 * loaded closes the banner.
 */
class PosterShowListener(
    val dialogRef: Ref.ObjectRef<out Dialog?>,
    val prefs: SharedPreferencesWrapper,
    val handler: Handler,
    val dismiss: () -> Unit,
    val activity: Activity,
    val url: String,
    val image: ImageView
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        prefs.prefs.edit().putLong("pref_promotion_last_show_time", System.currentTimeMillis()).apply()
        Thread {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            handler.post {
                if (bitmap != null && !activity.isFinishing) {
                    image.setImageBitmap(bitmap)
                } else {
                    dismiss()
                }
            }
        }.start()
    }
}
