package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/** The map-centre crosshair image of the coordinate pointer. */
object ViewFinder {

    /** A square bitmap of the given side in pixels: a ring with a cross through its centre. */
    @JvmStatic
    fun createBitmap(size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = size / 25f
        }
        val centre = size / 2f
        canvas.drawCircle(centre, centre, size / 4f, paint)
        canvas.drawLine(centre, 0f, centre, size.toFloat(), paint)
        canvas.drawLine(0f, centre, size.toFloat(), centre, paint)
        return bitmap
    }
}
