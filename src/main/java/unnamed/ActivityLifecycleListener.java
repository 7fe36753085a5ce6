/*
 * Passes every newly created activity to ss4.b; the getClass call throws on a null activity before
 * that happens.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleListener extends fh1 {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        int ignored = us4.b;
        ss4.b(activity);
    }
}
