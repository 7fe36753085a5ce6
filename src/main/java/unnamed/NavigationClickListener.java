package unnamed;

import android.view.View;

/**
 * MapActivity's clicks: kind 0 the toolbar search opening (the search view drops the focus, as on
 * the main map; the search options open with it), kind 1 the my-location button (hides the
 * location layer when shown, otherwise asks for the location permission, as on the main map).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final MapActivity activity;
    public final byte kind;

    public NavigationClickListener(MapActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.searchView.clearFocus();
            return;
        }
        LocationLayerBase location = activity.getMvController();
        if (location.isVisible()) {
            location.setVisible(false);
        } else {
            location.requestLocationPermission();
        }
    }
}
