package unnamed;

import android.os.Bundle;

/**
 * Has a single abstract method, so a lambda can supply it.
 */
public abstract interface BundleListener {
    public abstract void onBundleReceived(String str, String str2, Bundle bundle);
}
