/*
 * Wraps a raw IBinder as an IInterface, returning the same binder from asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceWrapper implements IInterface {
   public final IBinder binder;

   public RemoteServiceWrapper(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
