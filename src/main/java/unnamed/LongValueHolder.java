/*
 * Mutable box for one long; the helper constructor leaves value at zero.
 */
package unnamed;

public final class LongValueHolder {
    public long value;

    public LongValueHolder(AlertDialogHelper helper) {
        sz4.h(helper);
    }

    public LongValueHolder(long value) {
        this.value = value;
    }
}
