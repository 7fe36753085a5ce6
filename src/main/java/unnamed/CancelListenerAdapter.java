/*
 * Adapts a NoArgAction to a dialog cancel listener: every cancel runs the action and ignores which
 * dialog fired.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelListenerAdapter implements DialogInterface.OnCancelListener {
    public final NoArgAction action;
    public CancelListenerAdapter(NoArgAction action) {
        this.action = action;
    }
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        action.invoke();
    }
}
