/*
 * Subclass of q47 that only forwards its globals argument to the superclass constructor.
 */
package unnamed;

public final class HandlerCallback extends q47 {
    public HandlerCallback(GeneratedMessageBase globals) { super(globals); }
}
