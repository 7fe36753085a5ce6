package hk.gov.teldavia.mymaphk.libs.br;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import stubs.camera.CameraFrames;
import unnamed.BarcodeResult;

/**
 * The QR/barcode scanner: reads the camera's frames until one holds a code (decoded with zxing),
 * then returns it under key_captured_barcode with RESULT_OK. Back cancels.
 */
public final class BarcodeReaderActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scan = this::scanNextFrame;

    /** The scanner with auto-focus on and the flash off. */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BarcodeReaderActivity.class);
        intent.putExtra("key_auto_focus", true);
        intent.putExtra("key_use_flash", false);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scan);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(scan);
        super.onPause();
    }

    private void scanNextFrame() {
        Bitmap frame = CameraFrames.next();
        String text = frame != null ? decode(frame) : null;
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("key_captured_barcode", new BarcodeResult(text)));
            finish();
            return;
        }
        handler.postDelayed(scan, 100L);
    }

    /** The text of the code in the picture, or null when it holds none. */
    public static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
