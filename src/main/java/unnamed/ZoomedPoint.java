/*
 * A point paired with an integer zoom tag. Z and M flags are always cleared in the copying
 * constructor. toGeographic returns the point unchanged when the tag is 1. Otherwise it converts x
 * and y from Web Mercator metres to degrees and tags the result 1. equals and hashCode both
 * include the tag.
 */
package unnamed;

public final class ZoomedPoint extends LatLngPoint {
    public int zoom = 0;

    public ZoomedPoint(LatLngPoint latLngPoint, int zoom) {
        super(latLngPoint.hasZ, latLngPoint.hasM, latLngPoint.x, latLngPoint.y);
        this.hasZ = false;
        this.hasM = false;
        this.zoom = zoom;
    }

    public final ZoomedPoint toGeographic() {
        int currentZoom = this.zoom;
        if (currentZoom == 1) {
            return this;
        }
        double x = this.x;
        double y = this.y;
        if (currentZoom == 1) {
            ZoomedPoint zoomedPoint = new ZoomedPoint(x, y);
            zoomedPoint.zoom = 1;
            return zoomedPoint;
        }
        int referenceCode = ProjectionConstants.referenceCode;
        // Converts Web Mercator metres to WGS84 degrees.
        double latitude = Math.atan(Math.exp(y * 180.0d / 20037508.342789244d * 0.017453292519943295d)) / 3.141592653589793d
                * 360.0d - 90.0d;
        // x = 20037508.342789244 maps to 180 degrees, and y = 0 gives atan(e^0) = π/4, so
        // (π/4)/π·360 − 90 = 0 degrees latitude.
        LatLngPoint point = new LatLngPoint(x * 180.0d / 20037508.342789244d, latitude);
        return new ZoomedPoint(point, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this != obj) {
            if (super.equals(obj)) {
                Class<?> otherClass = obj.getClass();
                // Subclasses never compare equal because the exact class must match, and the zoom
                // tag must match as well.
                if (ZoomedPoint.class == otherClass && this.zoom == ((ZoomedPoint) obj).zoom) {
                    result = true;
                    return result;
                }
            }
            result = false;
            return result;
        }
        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 31;
        int currentZoom = this.zoom;
        // A zoom of 0 adds nothing to the hash, so such points hash as 31 times the parent hash.
        return hashCode + (currentZoom == 0 ? 0 : StringTemplates.hashOrdinal(currentZoom));
    }

    public ZoomedPoint(double x, double y) {
        super(x, y);
    }
}
