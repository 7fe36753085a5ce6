/*
 * Mutable point: sequence number, easting, northing, optional altitude and time.
 */
package unnamed;

public final class GridCoordinate {
    public long sequence;
    public double easting;
    public double northing;
    public Double altitude;
    public Long timeMillis;
}
