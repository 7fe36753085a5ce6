/*
 * Reacts to a Throwable by acting on its target in one of three ways chosen by kind. Kind 0
 * cancels a ScheduledFuture without interrupting it if it is already running. Kind 1 passes the
 * throwable to a user-supplied function. Any other kind disposes the target. Only kind 1 uses the
 * throwable.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancellationHandler implements p90 {
    public final byte kind;
    public final Object target;

    public CancellationHandler(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void b(Throwable th) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((ScheduledFuture) obj).cancel(false);
                return;
            case 1:
                ((OneArgFunction) obj).invoke(th);
                return;
            default:
                ((Disposable3) obj).dispose();
                return;
        }
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        Object obj = this.target;
        // The labels follow the same three cases; the user-supplied label shows the function's
        // class name and this handler's hex address rather than the function itself.
        switch (b) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) obj) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((OneArgFunction) obj).getClass().getSimpleName() + "@" + Tickets.getHexAddress(this) + "]";
            default:
                return "DisposeOnCancel[" + ((Disposable3) obj) + "]";
        }
    }
}
