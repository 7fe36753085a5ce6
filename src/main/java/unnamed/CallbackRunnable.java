/*
 * Runnable that hands one event code and a Serializable payload to the owner's target, cast to
 * CallbackTarget, when it runs.
 */
package unnamed;

import java.io.Serializable;

public final class CallbackRunnable implements Runnable {
    public final CallbackOwner owner;
    public final byte code;
    public final Serializable data;

    public CallbackRunnable(
            final CallbackOwner owner,
            final int eventCode,
            final Serializable data
    ) {
        this.owner = owner;
        // Only the low 8 bits of eventCode are kept, so 300 arrives as 44.
        this.code = (byte) eventCode;
        this.data = (Serializable) data;
    }

    public void run() {
        CallbackTarget target = (CallbackTarget) owner.target;
        target.onEvent(this.code, data);
    }
}
