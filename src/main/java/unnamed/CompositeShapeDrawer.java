/*
 * Draws a group of shape drawers as one: each child in the list is drawn in list order, with the
 * same shadow painter, int value and canvas passed through unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class CompositeShapeDrawer extends ShapeDrawer {
    /**
     * Must hold only ShapeDrawer elements, because draw casts the list and iterates it as such.
     */
    public final ArrayList shapes;
    public final Matrix transform;

    public CompositeShapeDrawer(ArrayList arrayList, Matrix matrix) {
        this.shapes = arrayList;
        this.transform = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int i, Canvas canvas) {
        // children are drawn with the stored matrix, not the one passed in
        for (ShapeDrawer shape : (ArrayList<ShapeDrawer>) this.shapes) {
            shape.draw(this.transform, shadowPainter, i, canvas);
        }
    }
}
