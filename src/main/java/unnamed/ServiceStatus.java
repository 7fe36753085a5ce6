/*
 * Enum of service states with wire numbers. getNumber reports a failure for UNRECOGNIZED and
 * returns 0 if the reporting does not throw.
 */
package unnamed;

public enum ServiceStatus implements ProtoEnum {
    UNKNOWN_STATUS(0),
    ENABLED(1),
    DISABLED(2),
    DESTROYED(3),
    UNRECOGNIZED(-1);

    public final int number;

    ServiceStatus(int value) {
        this.number = value;
    }

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        ErrorReporter.reportFailure("Can't get the number of an unknown enum value.");
        return 0;
    }
}
