/*
 * Holds a single static copy-on-write listener list shared by every user of the class.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry extends RegistryBase {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}
