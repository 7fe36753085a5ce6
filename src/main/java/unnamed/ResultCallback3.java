/*
 * Binder callback delivering one result parcel; calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback3 extends IInterface {
    void notifyResult(ResultParcel resultParcel) throws RemoteException;
}
