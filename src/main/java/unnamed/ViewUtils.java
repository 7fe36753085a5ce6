/*
 * Visibility helpers for Android views.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ViewUtils {

    /**
     * Every list element is cast to View, so a non-View element throws ClassCastException after
     * earlier views have already changed; an empty list does nothing.
     */
    public static final void setViewsVisibility(int visibility, ArrayList views) {
        Iterator it = views.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ((View) next).setVisibility(visibility);
        }
    }

    /** Takes the view out of the layout (GONE). */
    public static final void hide(View view) {
        view.setVisibility(View.GONE);
    }

}
