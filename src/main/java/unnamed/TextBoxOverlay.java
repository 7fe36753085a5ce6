/*
 * Draws one detected text box onto a camera overlay canvas, scaling image coordinates by the
 * overlay's width and height scales. The item field may be replaced between frames, and each draw
 * uses a single read of it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import hk.gov.teldavia.mymaphk.libs.br.camera.GraphicOverlay;

public final class TextBoxOverlay {

    public static int count = 0;

    public static final int[] COLORS =
            new int[] {
                    Color.BLUE,
                    Color.CYAN,
                    Color.GREEN,
            };

    public GraphicOverlay overlay;
    public Paint boxPaint;
    public Paint textPaint;
    public volatile DetectionResult item;

    public void draw(Canvas canvas) {
        // A single read of the volatile field keeps one frame from mixing two results; null draws
        // nothing.
        DetectionResult current = item;
        if (current == null) {
            return;
        } else {
            // The box is copied, so the scaling below never changes the result's own bounds.
            RectF box = new RectF(current.getBoundingBox());
            box.left *= overlay.widthScale;
            box.top *= overlay.heightScale;
            box.right *= overlay.widthScale;
            box.bottom *= overlay.heightScale;
            canvas.drawRect(box, boxPaint);
            // Text is drawn with its baseline on the box's bottom edge, starting at the left edge.
            canvas.drawText(current.text, box.left, box.bottom, textPaint);
        }
    }
}
