/*
 * Holds the tracking panel's views, found once from the inflated root: an icon and title,
 * distance, duration and speed readouts, and buttons for recording, pausing, saving, sharing,
 * zooming and clearing. inflate creates the view and hands it to bind, which runs the private
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import gis.android.map.R;

/** The view binding of layout fragment_tracking (the route tracking panel). */
public final class FragmentTrackingBinding {
    private final View root;
    public final ImageView trackIcon;
    public final TextView trackTitle;
    public final TextView distanceView;
    public final TextView durationView;
    public final TextView speedView;
    public final TextView currentSpeedView;
    public final Button startButton;
    public final Button recordButton;
    public final Button pauseButton;
    public final Button resumeButton;
    public final Button stopButton;
    public final Button saveButton;
    public final Button shareButton;
    public final Button zoomInButton;
    public final Button zoomOutButton;
    public final Button clearButton;

    /**
     * Private, so bind is the only way to build one. findViewById returns null for an id the
     * layout lacks, and that field then stays null with no check.
     */
    private FragmentTrackingBinding(View root) {
        this.root = root;
        this.trackIcon = root.findViewById(R.id.track_icon);
        this.trackTitle = root.findViewById(R.id.track_title);
        this.distanceView = root.findViewById(R.id.distance_view);
        this.durationView = root.findViewById(R.id.duration_view);
        this.speedView = root.findViewById(R.id.speed_view);
        this.currentSpeedView = root.findViewById(R.id.current_speed_view);
        this.startButton = root.findViewById(R.id.start_button);
        this.recordButton = root.findViewById(R.id.record_button);
        this.pauseButton = root.findViewById(R.id.pause_button);
        this.resumeButton = root.findViewById(R.id.resume_button);
        this.stopButton = root.findViewById(R.id.stop_button);
        this.saveButton = root.findViewById(R.id.save_button);
        this.shareButton = root.findViewById(R.id.share_button);
        this.zoomInButton = root.findViewById(R.id.zoom_in_button);
        this.zoomOutButton = root.findViewById(R.id.zoom_out_button);
        this.clearButton = root.findViewById(R.id.clear_button);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentTrackingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand, so root is always the new view itself,
        // while parent still supplies its layout parameters.
        View root = inflater.inflate(R.layout.fragment_tracking, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTrackingBinding bind(View root) {
        return new FragmentTrackingBinding(root);
    }
}
