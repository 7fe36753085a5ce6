/*
 * Runs one of three actions on an untyped target, chosen by a kind byte. Kind 0 wraps a
 * ServiceHost value in a ClientResult. Kind 1 connects a client, checks its service and
 * disconnects it, then always throws. Any other kind opens the "google_sdk_flags" preferences of a
 * Context.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class KindedCallable implements Callable {
    public final byte kind;
    public final Object target;

    public KindedCallable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 1 with a ClientHolder target.
     */
    public KindedCallable(ClientHolder clientHolder, Lifecycle2 lifecycle2, String str) {
        this.kind = (byte) 1;
        this.target = clientHolder;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte kind = this.kind;
        Object target = this.target;
        // The target must match the cast for its kind, or call throws ClassCastException.
        switch (kind) {
            case 0:
                return new ClientResult(((ServiceHost) target).value);
            case 1:
                ClientImpl client = ((ClientHolder) target).client;
                client.ensureConnected();
                ServiceInterface service = client.service;
                ClientImpl.requireService(service);
                service.disconnect();
                throw new IllegalStateException("Unexpected call on client side");
            default:
                return ((Context) target).getSharedPreferences("google_sdk_flags", 0);
        }
    }
}
