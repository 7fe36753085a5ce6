/*
 * Binds a form layout holding a title, a name field and a description. Pending work is tracked in
 * one dirty-flag word guarded by the instance's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gis.android.map.R;

public final class NameFormBinding extends AbstractNameFormBinding
{
    /**
     * Maps the four view ids to their binding indices, 1 to 4.
     */
    public static final SparseIntArray VIEW_ID_INDEX;
    public long dirtyFlags;

    static {
        SparseIntArray viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.tv_title, 1);
        viewIdIndex.put(R.id.til_name, 2);
        viewIdIndex.put(R.id.tiet_name, 3);
        viewIdIndex.put(R.id.tv_description, 4);
        VIEW_ID_INDEX = viewIdIndex;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks the binding dirty, so hasPendingBindings returns true until the
            // flags are cleared.
            this.dirtyFlags = 1L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Always false: no field change is reported as needing a rebind.
        return false;
    }

    public NameFormBinding(final View view, final ConstraintLayout constraintLayout, final TextInputEditText textInputEditText, final TextInputLayout textInputLayout) {
        super(view, constraintLayout, textInputEditText, textInputLayout);
    }
}
