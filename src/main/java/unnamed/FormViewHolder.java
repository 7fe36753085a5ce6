package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the P5Me layout bindings: holds the inflated root view (what the data-binding library's
 * ViewDataBinding holds; the data-binding runtime is not served). The flags and component are
 * kept as given.
 */
public abstract class FormViewHolder {

    public final View root;

    public final int dirtyFlags;

    public final Object component;

    protected FormViewHolder(View root, int dirtyFlags, Object component) {
        this.root = root;
        this.dirtyFlags = dirtyFlags;
        this.component = component;
    }

    public final View getRoot() {
        return root;
    }

    /** Inflates the layout and binds its views (see DataBoundLayout). */
    public static Object inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object component) {
        return DataBoundLayout.inflate(inflater, layoutId, parent, attachToParent, component);
    }
}
