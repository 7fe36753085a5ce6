/*
 * Routes a platform back-invoked event to one of several target types; the kind byte fixed at
 * construction chooses both the cast applied to target and the method that gets called.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    public BackCallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                NoArgAction action = (NoArgAction) this.target;
                // A null kind 0 action turns the event into a no-op, while kinds 1 to 3 and the
                // default branch cast and call target with no null check.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 1:
                ((ActivityDelegate) this.target).handleBack();
                return;
            case 2:
                ((BackEventTarget) this.target).onBack();
                return;
            case 3:
                ((BackDispatcherHost) this.target).onBack();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
