/*
 * Creates threads for an executor, choosing the class by kind: 0 gives a StandardThread and any
 * other value a BackgroundThread, each wrapping the given runnable.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class TypedThreadFactory implements ThreadFactory {

    public final byte kind;


    public TypedThreadFactory(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        switch (this.kind) {
            default:
                return new BackgroundThread(runnable);
            case 0:
                return new StandardThread(runnable);
        }
    }
}
