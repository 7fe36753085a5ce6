/*
 * Click handler for the transport search panel whose action depends on kind. Kinds 0 and 2 both
 * dismiss the panel's search result dialog if one is set. Kinds 1 and 3 call useCurrentLocation
 * with true and false. Kind 4 and every other kind save a ptp_mode preference of walking or public
 * and then switch the panel's transport mode to match.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

public final class ModeSwitchClickListener implements View.OnClickListener {
    public final byte kind;
    public final SearchTransportPanel owner;

    public ModeSwitchClickListener(SearchTransportPanel owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor;
        SearchTransportPanel panel = this.owner;
        switch (kind) {
            case 0:
                DialogInterface dismissAction = panel.searchResult;
                // With no dialog set, the click does nothing.
                if (dismissAction != null) {
                    dismissAction.dismiss();
                    return;
                }
                return;
            case 1:
                panel.useCurrentLocation(true);
                return;
            case 2:
                DialogInterface searchResultDialog = panel.searchResult;
                if (searchResultDialog != null) {
                    searchResultDialog.dismiss();
                    return;
                }
                return;
            case 3:
                panel.useCurrentLocation(false);
                return;
            case 4:
                Context context = panel.context;
                if (context != null) {
                    editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("ptp_mode", "walking");
                    // apply writes asynchronously; the panel is switched right away without
                    // waiting for the write.
                    editor.apply();
                    panel.setTransportMode(true);
                    return;
                }
                // A panel whose context was never set throws UninitializedPropertyAccessException
                // naming "context"; the following throw is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            default:
                Context panelContext = panel.context;
                if (panelContext != null) {
                    editor = PreferenceManager.getDefaultSharedPreferences(panelContext).edit();
                    editor.putString("ptp_mode", "public");
                    editor.apply();
                    panel.setTransportMode(false);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
        }
    }
}
