/*
 * Enumerates three severity levels, each carrying a byte code returned by getCode.
 */
package unnamed;

public enum Severity implements CodedEnum {
    WARNING(0),
    ERROR(1),
    HIDDEN(2);
    
    public final byte code;

    Severity(int code) {
        this.code = (byte) code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
