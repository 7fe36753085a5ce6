/*
 * Draws the inherited shape with an optional rectangle cut out of it. setBounds stores the
 * rectangle in the ClipShapeState and redraws only when a coordinate changes. drawShape clips that
 * rectangle out around the parent's drawing whenever the rectangle is non-empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClipBoundsDrawable extends ShapeBackgroundDrawable {

    public static final int DEFAULT_FLAGS = 0;

    public ClipShapeState shape;

    public ClipBoundsDrawable(ShapeDrawableState state) {
        super(state);
    }

    public final void setBounds(float left, float top, float right, float bottom) {
        RectF bounds = this.shape.clipBounds;
        if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public final void drawShape(Canvas canvas) {
        if (this.shape.clipBounds.isEmpty()) {
            super.drawShape(canvas);
        } else {
            canvas.save();
            // The save and restore pair keeps the clip from applying to anything drawn on this
            // canvas afterwards.
            canvas.clipOutRect(this.shape.clipBounds);
            super.drawShape(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        // Gives this drawable its own ClipShapeState built from the current one, so later
        // setBounds calls change that object rather than the one held before.
        this.shape = new ClipShapeState(this.shape);
        return this;
    }
}
