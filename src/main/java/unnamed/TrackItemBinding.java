/*
 * A data binding for a track list item: onFieldChange always returns false, and the pending flag
 * word alone decides whether bindings are pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import gis.android.map.R;

public final class TrackItemBinding extends TrackItemBindingBase {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock in both hasPendingBindings and resetDirtyFlags; zero means
     * nothing is pending.
     */
    public long pendingFlags;

    @Override
    public synchronized boolean hasPendingBindings() {
        if (this.pendingFlags == 0) {
            return false;
        }
        return true;
    }

    public TrackItemBinding(View root, MaterialCheckBox cbSelect, ImageView ivDelete, TextView tvTrackName, TextView tvTrackInfo) {
        super(root, cbSelect, ivDelete, tvTrackName, tvTrackInfo);
    }

    @Override
    public void resetDirtyFlags() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, int flag, Object arg) {
        return false;
    }

    static {
        // Maps layout view ids to indexes 1 to 5, including a separator view that the constructor
        // does not receive.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cb_select, 1);
        sparseIntArray.put(R.id.tv_track_name, 2);
        sparseIntArray.put(R.id.tv_track_info, 3);
        sparseIntArray.put(R.id.iv_delete, 4);
        sparseIntArray.put(R.id.view_separator, 5);
    }
}
