/*
 * Lists three class-id lookup modes, each exposing a fixed int code from 0 to 2 through IntValued.
 */
package unnamed;

public enum ClassIdLookupMode implements IntValued {
    NONE(0),
    INTERNAL_TO_CLASS_ID(1),
    DESC_TO_CLASS_ID(2);
    
    /**
     * Stored as a byte, then widened back to int by getValue.
     */
    public final byte value;

    @Override // unnamed.IntValued
    public final int getValue() {
        return this.value;
    }

    ClassIdLookupMode(int _value) {
        this.value = (byte) _value;
    }
}
