/*
 * Dialog fragment that creates its dialog as a DialogHolder using the fragment's theme. Before
 * dismissing through dismissInternal, it makes sure a DialogHolder's behavior object exists.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class ThemedDialogFragment extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return new DialogHolder(getContext(), this.theme);
    }

    public final void dismissWithState() {
        Dialog dialog = this.dialog;
        if (dialog instanceof DialogHolder) {
            DialogHolder dialogHolder = (DialogHolder) dialog;
            if (dialogHolder.behavior == null) {
                dialogHolder.ensureBehavior();
            }
            boolean hideable = dialogHolder.behavior.hideable;
        }
        dismissInternal(false, false);
    }
}
