/*
 * Maps a rectangle from a view's own coordinates into those of an ancestor ViewGroup.
 * transformMatrixToGroup builds the matrix by walking up the parents, and mapRectToGroup applies
 * it while reusing one Matrix and one RectF per thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewTransformUtils {

    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    /////////////////////////////////////////////////////////////////////////

    public static void transformMatrixToGroup(ViewGroup parentGroup, View view, Matrix matrix) {
        // Recursing first puts the ancestors' transforms outermost. Each parent below parentGroup
        // adds its negated scroll offset, and the walk stops at parentGroup or at a parent that is
        // not a View.
        ViewParent vp = view.getParent();
        if (vp instanceof View && vp != parentGroup) {
            View parentView = (View) vp;
            transformMatrixToGroup(parentGroup, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // A view's own matrix, such as rotation or scale, is applied to points before its left and
        // top offset; an identity matrix is skipped.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    /////////////////////////////////////////////////////////////////////////


    public static void mapRectToGroup(ViewGroup parentGroup, View view, Rect rect) {
        Matrix matrix = (Matrix) matrixCache.get();
        // Not initialized yet on this thread?
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // Reset clears whatever the previous call on this thread left in the shared matrix.
            matrix.reset();
        }

        transformMatrixToGroup(parentGroup, view, matrix);

        // The following code does not allocate memory as only 1 instance is cached
        RectF srcRect = (RectF) rectFCache.get();
        // Not initialized yet on this thread?
        if (srcRect == null) {
            srcRect = new RectF();
            rectFCache.set(srcRect);
        }

        // Copying into floats keeps fractional edges until rounding; after rotation, mapRect gives
        // the bounding box.
        srcRect.set(rect);
        matrix.mapRect(srcRect);

        // Adding 0.5 and truncating rounds non-negative edges to the nearest integer, for example
        // 10.6 to 11. Truncation goes toward zero, so -0.7 becomes 0.
        rect.set((int) (srcRect.left + 0.5f),
                (int) (srcRect.top + 0.5f),
                (int) (srcRect.right + 0.5f),
                (int) (srcRect.bottom + 0.5f));
    }

}
