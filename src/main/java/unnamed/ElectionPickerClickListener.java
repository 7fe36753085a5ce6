package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import hk.gov.teldavia.mymaphk.theme.election.DcMapActivity;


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
            case 0:

                host = new Intent(fragment.getActivity(), DcMapActivity.class);
                host.putExtra("FROM_MAIN", true);
                // The year is a String extra, so the receiver has to read it as a string.
                host.putExtra("DC_YEAR", "2019");
                // The activity starts before the event is logged.
                fragment.startActivity(host);
                AnalyticsTracker.track("Theme Selection > Election > DCE (#4C855A26)");
                return;
            case 1:

                host = new Intent(fragment.getActivity(), DcMapActivity.class);
                host.putExtra("FROM_MAIN", true);
                host.putExtra("DC_YEAR", "2023");
                fragment.startActivity(host);
                AnalyticsTracker.track("Theme Selection > Election > DCE 2023 (#2A94C20D)");
                return;
            default:
                // The LC roles (2, 3) open LcMapActivity through Preconditions.openElectionMap; they
                // stand in ElectionPickerClickListener.2.java until that screen compiles.
                return;
        }
    }
}
