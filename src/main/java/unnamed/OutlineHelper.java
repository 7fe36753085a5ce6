/*
 * A static helper that sets an outline's shape from the given path.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper {
    public static void setPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
