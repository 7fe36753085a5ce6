package unnamed;

import android.view.View;
import android.widget.ImageButton;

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
        // The four roles open DcMapActivity (0, 1) and, through Preconditions.openElectionMap,
        // LcMapActivity (2, 3); they stand in ElectionPickerClickListener.2.java until those
        // screens compile.
    }
}
