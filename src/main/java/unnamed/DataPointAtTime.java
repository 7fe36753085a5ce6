/*
 * Mutable pair of a timestamp and a float sample, with value equality over both fields and a
 * readable string form.
 */
package unnamed;

public final class DataPointAtTime {
    public long time;
    public float dataPoint;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime other = (DataPointAtTime) obj;
        if (this.time != other.time) {
            return false;
        }
        // Float.compare rather than == makes NaN equal to NaN and tells 0.0f from -0.0f, which
        // keeps equals consistent with Float.hashCode below.
        return Float.compare(this.dataPoint, other.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(time) * 31;
        return Float.hashCode(dataPoint) + hashCode;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("DataPointAtTime(time=").append(time).append(", dataPoint="), dataPoint, ')');
    }

}
