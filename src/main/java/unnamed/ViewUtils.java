package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ViewUtils {
    public static final FragmentTransitionImpl factory;
    public static final PlatformTransitionImpl defaultInstance = new PlatformTransitionImpl();

    static {
        FragmentTransitionImpl newInstance;
        try {
            newInstance = (FragmentTransitionImpl) Updater.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception e) {
            newInstance = null;
        }
        factory = newInstance;
    }

    public static final void setViewsVisibility(int i, ArrayList views) {
        Iterator it = views.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ((View) next).setVisibility(i);
        }
    }

}
