package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import hk.gov.teldavia.mymaphk.theme.election.DcMapActivity;

import java.util.Objects;

/**
 * One listener for four election buttons. Any mode above 2 falls to the last case.
 */
public final class ElectionPickerClickListener implements View.OnClickListener {
    public final byte mode;
    public final ThemeSelectionFragment host;
    public final ImageButton button;

    public ElectionPickerClickListener(ThemeSelectionFragment host, ImageButton button, byte mode) {
        this.mode = mode;
        this.host = host;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // This local Intent shadows the host field; the fragment is reached through the fragment
        // variable.
        Intent host;
        byte mode = this.mode;
        ImageButton btn = this.button;
        Fragment fragment = this.host;
        switch(mode) {
            // Cases 0 and 1 (DcMapActivity 2019 / 2023) are in ElectionPickerClickListener.java.
            case 2:

                // The last two cases go through openElectionMap instead of building an Intent
                // here. requireContext throws if the fragment is not attached.
                Preconditions.openElectionMap(fragment.requireContext(), ActionType.LC2020);
                (new AnalyticsTracker(Objects.requireNonNull(btn.getContext()))).trackEvent("Theme Selection > Election > LCE 2020 (#3E477037)");
                return;
            default:

                Preconditions.openElectionMap(fragment.requireContext(), ActionType.LC2021);
                (new AnalyticsTracker(Objects.requireNonNull(btn.getContext()))).trackEvent("Theme Selection > Election > LCE 2021 (#EDAA7AAE)");
                return;
        }
    }
}
