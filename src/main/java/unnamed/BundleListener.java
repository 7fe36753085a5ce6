/*
 * Callback that receives an app id, an event name and a Bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

public abstract interface BundleListener {
    public abstract void onBundleReceived(String appId, String eventName, Bundle params);
}
