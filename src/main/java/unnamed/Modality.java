/*
 * Enumerates four modality kinds, each storing a byte code that getCode widens to int.
 */
package unnamed;

public enum Modality implements CodedEnum {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);
    
    public final byte code;

    Modality(int code) {
        this.code = (byte) code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
