package unnamed;

import android.os.HandlerThread;

/**
 * Final HandlerThread taking a name and priority, adding no behavior.
 */
public final class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
