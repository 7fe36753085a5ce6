/*
 * Adds a straight line to (lastX, lastY), given in untransformed coordinates, to a path already in
 * matrix space. It does this by undoing the matrix, appending the line and applying the matrix
 * again, using the inverseMatrix inherited from PathSegment.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LinePathSegment extends PathSegment {
    public float lastX;
    public float lastY;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        Matrix mInverse = this.inverseMatrix;
        matrix.invert(mInverse);
        path.transform(mInverse);
        path.lineTo(lastX, lastY);
        path.transform(matrix);
    }
}
