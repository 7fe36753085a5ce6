/*
 * Binder interface with two callbacks: one signalling a start and one delivering a CallbackResult.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
    void onStarted();
    
    void onResult(CallbackResult result);
}
