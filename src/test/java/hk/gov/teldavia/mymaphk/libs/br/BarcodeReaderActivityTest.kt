/*
 * Feeds fake camera frames into BarcodeReaderActivity. A blank frame should leave it running, and
 * a frame holding a QR code should finish it with RESULT_OK and the decoded text. Each offered
 * frame is followed by 150 ms of main-looper time so the activity can read it.
 */
package hk.gov.teldavia.mymaphk.libs.br

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.camera.CameraFrames
import unnamed.BarcodeResult

/** The QR scanner: camera frames are read until one holds a code, which is returned. */
@RunWith(RobolectricTestRunner::class)
class BarcodeReaderActivityTest {

    private fun picture(text: String?): Bitmap {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (text != null) {
            // ZXing encodes the text into a 200 by 200 bit matrix, and each set bit becomes a
            // black pixel on the white bitmap; null text leaves a blank frame with no code.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
            for (x in 0 until 200) for (y in 0 until 200) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        return bitmap
    }

    @Test
    fun framesAreReadUntilOneHoldsACode() {
        val controller = Robolectric.buildActivity(
            BarcodeReaderActivity::class.java,
            BarcodeReaderActivity.createIntent(RuntimeEnvironment.getApplication())
        ).setup()
        CameraFrames.offer(picture(null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        // A frame without a code must not end the scan.
        assertFalse(controller.get().isFinishing)

        CameraFrames.offer(picture("https://example.invalid/LP/AB1234#map"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        val activity = shadowOf(controller.get())
        assertTrue(controller.get().isFinishing)
        // The result travels back as a parcelable under key_captured_barcode, and its raw value
        // must match the encoded text exactly.
        assertEquals(Activity.RESULT_OK, activity.resultCode)
        val result = activity.resultIntent.getParcelableExtra<BarcodeResult>("key_captured_barcode")
        assertEquals("https://example.invalid/LP/AB1234#map", result!!.rawValue)
    }
}
