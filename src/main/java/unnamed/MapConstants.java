/*
 * Shared spatial reference built from ID 2326, and an extent rectangle in it from (800000, 800000)
 * to (867500, 848000), so 67500 units wide and 48000 high.
 */
package unnamed;

import com.sytenix.geometry.Envelope;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;

public abstract class MapConstants {
    public static final SpatialReference HK80_SPATIAL_REFERENCE = new SpatialReference(2326);

    public static final Envelope HK80_EXTENT = new Envelope(
            new Point(800000.0, 800000.0, HK80_SPATIAL_REFERENCE),
            new Point(867500.0, 848000.0, HK80_SPATIAL_REFERENCE)
    );
}
