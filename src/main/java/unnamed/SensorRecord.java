/*
 * Timestamp and three float values, copyable and printable.
 */
package unnamed;

public final class SensorRecord implements Cloneable {
    public long timestamp;
    public float valueX = 0.0f;
    public float valueY = 0.0f;
    public float valueZ = 0.0f;

    @Override
    public final Object clone() {
        SensorRecord sensorRecord = new SensorRecord();
        try {
            // A refused clone is logged and yields a blank record with a zero timestamp and zero
            // values.
            return super.clone() instanceof SensorRecord ? (SensorRecord) super.clone() : sensorRecord;
        } catch (CloneNotSupportedException e) {
            Logger3.error("SensorRecord", "Clone Not Supported Exception");
            return sensorRecord;
        }
    }

    @Override
    public final String toString() {
        // Values are joined with no separators: timestamp 5 and values 1, 2, 3 print as time:
        // 51.02.03.0.
        return "time: " + this.timestamp + "" + this.valueX + "" + this.valueY + "" + this.valueZ;
    }
}
