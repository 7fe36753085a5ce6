package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL

/**
 * Downloads a photo (OldMapDetailActivity's old Hong Kong photo) on its own thread, giving up
 * after timeoutSeconds, and hands it to the listener on the image view's thread (null when it
 * could not be read).
 */
class ImageLoadTask(
    private val url: String,
    private val imageView: ImageView,
    private val listener: ImageLoadListener,
    private val timeoutSeconds: Int
) : Runnable {

    override fun run() {
        val bitmap: Bitmap? = try {
            val connection = URL(url).openConnection()
            connection.connectTimeout = timeoutSeconds * 1000
            connection.readTimeout = timeoutSeconds * 1000
            connection.getInputStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        imageView.post { listener.onImageLoaded(imageView, bitmap) }
    }
}
