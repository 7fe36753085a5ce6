/*
 * Click handler on an alert countdown binding that drives the settings status. Action 1 starts or
 * restarts and action 2 stops, while other actions or null settings do nothing.
 */
package unnamed;

import android.view.View;

public final class StateClickListener implements View.OnClickListener {
    public final AlertCountdownBinding binding;
    public final byte action;

    public StateClickListener(AlertCountdownBinding binding, int action) {
        this.binding = binding;
        // The int is narrowed to a byte, so 257 becomes 1 and selects the start branch.
        this.action = (byte) action;
    }

    @Override
    public final void onClick(View it) {
        AlertCountdownBinding binding = this.binding;
        switch (this.action) {
            case 1: {
                // Restart if already running, otherwise start for the first time
                MapSettingsViewModel settings = binding.settings;
                if (settings != null) {
                    StatusFlow status = settings.status;
                    Object value = status.getValue();
                    MapStatus started = MapStatus.STARTED_1ST;
                    if (value == started) {
                        status.updateState(null, MapStatus.RESTART);
                        return;
                    }
                    // Any status other than STARTED_1ST, such as STOP, clears the restarted flag
                    // before the first start.
                    settings.restarted = false;
                    status.updateState(null, started);
                }
                return;
            }
            case 2: {
                MapSettingsViewModel settings = binding.settings;
                if (settings != null) {
                    StatusFlow status = settings.status;
                    status.updateState(null, MapStatus.STOP);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
