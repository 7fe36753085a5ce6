/*
 * Gesture listener whose behaviour depends on kind. Kind 0 treats the target as a ScanHost: on a
 * confirmed single tap it picks a barcode from the scanner overlay and returns it to the host
 * activity. Kind 1 treats the target as a SwipeLayout, consuming double taps and acting on single
 * tap-ups. Any other kind uses the default listener behaviour.
 */
package unnamed;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final Object target;

    public final byte kind;

    public GestureHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        switch (this.kind) {
            case 1:
                // Returning true consumes the double tap for kind 1.
                return true;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.kind) {
            case 0:
                ScanHost scanHost = (ScanHost) this.target;
                float tapX = e.getRawX();
                float tapY = e.getRawY();
                int[] location = new int[2];
                scanHost.scanner.getLocationOnScreen(location);
                // Maps the raw screen tap into overlay coordinates by subtracting the scanner's
                // on-screen origin and dividing by its scale factor; for example, tap x 500 with
                // origin 100 and factor 2 gives 200.
                float adjustedX = (tapX - ((float) location[0])) / scanHost.scanner.getWidthScaleFactor();
                float adjustedY = (tapY - ((float) location[1])) / scanHost.scanner.getHeightScaleFactor();
                Barcode selectedBarcode = null;
                float nearestDist = Float.MAX_VALUE;
                for (TextBoxOverlay graphic : (List<TextBoxOverlay>) scanHost.scanner.getGraphics()) {
                    Barcode barcode = graphic.item;
                    // A barcode whose bounds contain the tap is taken at once; otherwise the loop
                    // keeps the barcode, among those checked, whose bounds centre has the smallest
                    // squared distance to the tap.
                    if (barcode.getBounds().contains((int) adjustedX, (int) adjustedY)) {
                        selectedBarcode = barcode;
                        break;
                    }
                    float dx = adjustedX - ((float) barcode.getBounds().centerX());
                    float dy = adjustedY - ((float) barcode.getBounds().centerY());
                    // A squared distance keeps the same ordering as the true distance without a
                    // square root.
                    float dist = (dy * dy) + (dx * dx);
                    if (dist < nearestDist) {
                        selectedBarcode = barcode;
                        nearestDist = dist;
                    }

                }
                if (selectedBarcode != null) {
                    Intent data = new Intent();
                    data.putExtra("Barcode", selectedBarcode);
                    // Passes result code 0 with the barcode in the "Barcode" extra, then finishes
                    // the activity.
                    scanHost.getActivity().setResult(0, data);
                    scanHost.getActivity().finish();
                    return true;
                }
                // With no graphics on the overlay, nothing is selected and the tap goes to the
                // default handling.
                return super.onSingleTapConfirmed(e);
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (this.kind) {
            case 1:
                SwipeLayout layout = (SwipeLayout) this.target;
                if (layout.n && layout.h(e)) {
                    layout.b(true, true);
                }
                return super.onSingleTapUp(e);
            default:
                return super.onSingleTapUp(e);
        }
    }
}
