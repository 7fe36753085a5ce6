package unnamed;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

/**
 * The nearby list's distance slider: the label follows the slider; when it is let go the distance
 * is kept (PREF_NEARBY_DISTANCE), the list keeps the facilities within it and the map marks it.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final Ref.ObjectRef unit;
    public final SeekBar seekBar;
    public final DetailHolder host;
    public final NearbyFacilityListController controller;
    public final View layout;

    public SeekBarListener(TextView label, Ref.ObjectRef unit, SeekBar seekBar, DetailHolder host, NearbyFacilityListController controller, View layout) {
        this.label = label;
        this.unit = unit;
        this.seekBar = seekBar;
        this.host = host;
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        label.setText(progress + " " + unit.element);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        int distance = bar.getProgress();
        PreferenceManager.getDefaultSharedPreferences(bar.getContext()).edit().putInt("PREF_NEARBY_DISTANCE", distance).apply();
        controller.filterByDistance(distance);
        controller.refreshList(layout, false);
        host.search(controller.location, distance);
    }
}
