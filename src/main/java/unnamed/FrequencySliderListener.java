/*
 * Reacts to frequency slider changes by either snapping an off-list value to the nearest allowed
 * interval or showing the chosen interval in the dialog heading. Allowed values come from the
 * shared StartTrackDialogFragment.intervalOptions list.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

import gis.android.map.R;

import java.util.List;

public final class FrequencySliderListener implements ValueApplier {
    public final TrackDialogBinding label;
    public final StartTrackDialogFragment context;
    public final CountDownAction formatter;
    public final Slider slider;

    public FrequencySliderListener(Slider slider, TrackDialogBinding label, StartTrackDialogFragment context, CountDownAction formatter) {
        this.slider = slider;
        this.label = label;
        this.context = context;
        this.formatter = formatter;
    }

    @Override
    public void apply(zy slider, float value) {
        List intervalOptions = StartTrackDialogFragment.intervalOptions;
        // The float is truncated, so 7.9 is looked up as 7.
        int target = (int)value;
        if (!intervalOptions.contains((int)value)) {
            // Snap to the closest allowed interval.
            int high = intervalOptions.size();
            int nearest = 0;
            int i = 0;
            while (i < high) {
                final int mid = (i + high) / 2;
                if (((Number) intervalOptions.get(mid)).intValue() < target) {
                    i = mid + 1;
                }
                else {
                    high = mid;
                }
            }

            // Neighbours are clamped to the list ends. Example: options [1, 5, 10] and value 7
            // give i = 2, below 5 and above 10; distances 2 and 3 pick 5, and a tie also picks
            // below.
            int below = ((Number) intervalOptions.get(((i - 1 > 0) ? (i - 1) : 0))).intValue();
            int above = ((Number) intervalOptions.get((i == intervalOptions.size()) ? (intervalOptions.size() - 1) : i)).intValue();
            if (Math.abs(below - target) > Math.abs(above - target)) {
                nearest = above;
            }
            else {
                nearest = below;
            }
            this.slider.setValue(nearest);
        }
        else {
            TextView tv = this.label.headingText;
            // The heading shows the formatter's text for the raw float value, not the truncated
            // one.
            String text = this.context.getString(R.string.tracking_new_freq_heading, this.formatter.format(value));
            tv.setText((CharSequence)text);
        }
    }
}
