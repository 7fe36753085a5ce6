/*
 * Exception for a protocol message tag with an invalid wire type; its message text is fixed.
 */
package unnamed;

public final class j97 extends ProtocolMessageException {
    public j97() {
        super("Protocol message tag had invalid wire type.");
    }
}
