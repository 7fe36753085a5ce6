/*
 * Wraps an android.graphics.Path as a PathShape. lineTo forwards to the path. getBounds measures
 * the path into a RectF that is created on first use and reused afterwards. combine maps an
 * integer operation code to a Path.Op and writes the result of applying it to two other platform
 * paths into this path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class PlatformPath implements PathShape
{
    public RectF bounds;
    public float[] points;
    public Matrix matrix;
    public final Path path;

   public PlatformPath(Path path) {
      this.path = path;
   }

   public final RectF2 getBounds() {
      RectF bounds = this.bounds;
      if(bounds == null) {
         bounds = new RectF();
          this.bounds = bounds;
      }

      this.path.computeBounds(bounds, true);
      // The shared RectF is refilled on every call and its edges are copied into a new RectF2, so
      // callers never hold the cached rectangle.
      return new RectF2(bounds.left, bounds.top, bounds.right, bounds.bottom);
   }

   public final void lineTo(float x, float y) {
      this.path.lineTo(x, y);
   }

   public final boolean combine(PathShape path1, PlatformPath path2, int operation) {
       // Maps the operation code to the platform path operation.
       Path.Op op;
       // Codes 0, 1, 2 and 4 select difference, intersect, union and reverse difference. Any other
       // code, including 3 or a negative value, means XOR.
       if(operation == 0) {
           op = Path.Op.DIFFERENCE;
       } else if(operation == 1) {
           op = Path.Op.INTERSECT;
       } else if(operation == 4) {
           op = Path.Op.REVERSE_DIFFERENCE;
       } else if(operation == 2) {
           op = Path.Op.UNION;
       } else {
           op = Path.Op.XOR;
       }

      // path1 must be a PlatformPath and path2 non-null; otherwise CompatDelegate.throwUnsupported
      // is called, and false is returned if that call returns.
      if(path1 instanceof PlatformPath) {
         Path source1 = ((PlatformPath)path1).path;
         if(path2 != null) {
             Path source2 = path2.path;
            // Path.op stores the result of source1 combined with source2 in this path and returns
            // whether the operation succeeded.
            return this.path.op(source1, source2, op);
         }
      }

      CompatDelegate.throwUnsupported("Unable to obtain android.graphics.Path");
      return false;
   }
}
