/*
 * A Lazy that runs its initializer on the first getValue while value still holds the unset marker.
 * It then caches the result and drops the initializer. It uses no locking, so concurrent first
 * calls may each run the initializer.
 */
package unnamed;

import java.io.Serializable;

public final class UnsafeLazyImpl implements Lazy, Serializable {

    public NoArgAction initializer;
    public Object value;

    @Override
    public final Object getValue() {
        if (this.value == LazyUnsetMarker.UNINITIALIZED) {
            NoArgAction init = this.initializer;
            init.getClass();
            this.value = init.invoke();
            // Dropping the initializer releases whatever it references once the value exists.
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // toString never forces initialization. Before the first getValue it returns a fixed
        // message.
        return this.value != LazyUnsetMarker.UNINITIALIZED
                ? String.valueOf(this.getValue())
                : "Lazy value not initialized yet.";
    }
}
