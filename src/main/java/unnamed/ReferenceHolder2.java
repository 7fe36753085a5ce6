/*
 * Pairs a value source with an atomic reference that starts out holding null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder2 {
    public final ValueSource source;
    public final AtomicReference pending;

    public ReferenceHolder2(ValueSource source) {
        this.source = source;
        this.pending = new AtomicReference(null);
    }
}
