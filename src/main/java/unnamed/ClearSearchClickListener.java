/*
 * Handles a click on a preference by asking the user to confirm clearing recent searches, wiring
 * the clear and cancel buttons to ClearPrefsClickListener instances told apart by a byte tag of 1
 * and 0.
 */
package unnamed;

import android.preference.Preference;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.activity.PrefsActivity;

public final class ClearSearchClickListener implements android.preference.Preference.OnPreferenceClickListener {
    public final PrefsActivity activity;

    public ClearSearchClickListener(PrefsActivity prefsactivity) {
        activity = prefsactivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setMessage(R.string.dialog_clear_recent_search_msg);
        builder.setPositiveButton(R.string.dialog_btn_clear, new ClearPrefsClickListener(this, (byte) 1));
        builder.setNegativeButton(R.string.dialog_btn_cancel, new ClearPrefsClickListener(this, (byte) 0));
        builder.create();
        builder.show();
        // Returning false reports the click as not consumed, so default preference handling still
        // runs.
        return false;
    }
}
