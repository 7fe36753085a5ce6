package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A DialogBuilder for a Material alert dialog; themeResId overrides the context's
 * materialAlertDialogTheme (0 keeps it).
 */
public class ThemedDialogBuilder extends DialogBuilder {

    public ThemedDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected AlertDialog.Builder newBuilder() {
        return new MaterialAlertDialogBuilder(context, themeResId);
    }
}
