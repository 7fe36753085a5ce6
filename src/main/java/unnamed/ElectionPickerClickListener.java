package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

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
        // The DC roles (0, 1: DcMapActivity) stand in ElectionPickerClickListener.2.java until
        // that screen compiles; until then mode 3 is named here instead of falling to the default.
        byte mode = this.mode;
        ImageButton btn = this.button;
        Fragment fragment = this.host;
        switch(mode) {
            case 2:

                // The last two cases go through openElectionMap instead of building an Intent
                // here. requireContext throws if the fragment is not attached.
                Preconditions.openElectionMap(fragment.requireContext(), ActionType.LC2020);
                Objects.requireNonNull(btn.getContext());
                AnalyticsTracker.track("Theme Selection > Election > LCE 2020 (#3E477037)");
                return;
            case 3:

                Preconditions.openElectionMap(fragment.requireContext(), ActionType.LC2021);
                Objects.requireNonNull(btn.getContext());
                AnalyticsTracker.track("Theme Selection > Election > LCE 2021 (#EDAA7AAE)");
                return;
        }
    }
}
