/*
 * A click only opens a confirmation dialog. The database is deleted and the row disabled only in
 * the Clear button's handler, while Cancel just dismisses the dialog.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import gis.android.map.R;

/**
 * The clear-offline-content row: after confirmation it deletes the offline IB20000 map database
 * and disables the row, as there is nothing left to clear.
 */
public final class OfflineContentClickListener implements Preference.OnPreferenceClickListener {
    public final Fragment fragment;
    public final Preference preference;
    public final byte kind;

    public OfflineContentClickListener(Fragment fragment, Preference preference, byte kind) {
        this.fragment = fragment;
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        // requireContext throws if the fragment is detached when the row is clicked.
        Context context = this.fragment.requireContext();
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_clear_offline_content_msg)
                .setPositiveButton(R.string.dialog_btn_clear, (dialog, which) -> {
                    // This is the same file name that OfflineMapViewController.getMapFilePath
                    // reads, so afterwards the map counts as not downloaded.
                    context.deleteDatabase("ib20000_offline_map.db");
                    this.preference.setEnabled(false);
                })
                .setNegativeButton(R.string.dialog_btn_cancel, null)
                .show();
        // Returning true marks the click as handled.
        return true;
    }
}
