/*
 * Holds the track-list layout's handle, toolbar, track list and empty-text views, with a
 * dirty-flag word that records whether bindings are pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import gis.android.map.R;

public final class TrackListBinding extends BaseBinding {
    /**
     * Maps each of the four layout view ids to an index from 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only under this object's lock; non-zero means bindings are pending, and
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.handle, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv_tracks, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }

    @Override // unnamed.BaseBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
    }

    @Override // unnamed.BaseBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public TrackListBinding(View root, View handle, RecyclerView rvTracks, MaterialToolbar toolbar, TextView tvEmpty) {
        super(root, handle, rvTracks, toolbar, tvEmpty);
    }
}
