/*
 * Handles a tap on a bookmark row. It refreshes the anchor's buttons at once, then starts a zoom
 * coroutine for the tapped position in the lifecycle scope of the map view's owner.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.sytenix.mapping.view.MapView;

/**
 * A tap on a bookmark row checks it (for rename and delete) and moves the map to the bookmark.
 */
public final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    public final MapView mapView;
    public final PopupAnchor anchor;

    public BookmarkItemClickListener(MapView mapView, PopupAnchor anchor) {
        this.mapView = mapView;
        this.anchor = anchor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        anchor.updateButtons();
        // ViewTreeLifecycleOwner.get finds the owner set on the map view or an ancestor. With
        // none, the zoom is skipped but the buttons are still updated.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(mapView);
        if (owner != null) {
            BookmarkZoomCoroutine zoom = new BookmarkZoomCoroutine(mapView, anchor, position);
            // In the lifecycle scope, the zoom is cancelled if its owner is destroyed before it
            // finishes.
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, (scope, continuation) -> zoom.invoke(continuation), 3);
        }
    }
}
