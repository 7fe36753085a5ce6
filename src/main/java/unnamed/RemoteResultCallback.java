/*
 * Binder interface that delivers a result bundle for a destination string along with a callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteResultCallback extends IInterface {
   void deliverResult(String destination, Bundle payload, ResultCallback callback) throws RemoteException;
}
