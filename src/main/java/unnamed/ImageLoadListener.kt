package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView

/** Shows a downloaded photo (ImageLoadTask) unless the screen has closed meanwhile. */
class ImageLoadListener(private val activity: Activity) {

    fun onImageLoaded(imageView: ImageView, bitmap: Bitmap?) {
        if (bitmap != null && !activity.isFinishing) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
