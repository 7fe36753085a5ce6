/*
 * Forwards service binding events to the owning ServiceProxy2 as handler messages. A connect with
 * a binder stores a broker proxy under brokerLock and posts message 7 with this connection's id. A
 * null binder posts 4 or 5 tagged with the current connection generation. A disconnect clears the
 * broker and posts 6. The follow-up work thus runs on the handler's thread, while the locks guard
 * the shared fields.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final ServiceProxy2 owner;
    public final int id;

    public GmsServiceConnection(ServiceProxy2 service, int index) {
        this.owner = service;
        this.id = index;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceProxy2 service = this.owner;
        if (binder == null) {
            // No binder: report the failed connection through the handler
            byte connectionState;
            synchronized (service.stateLock) {
                connectionState = service.connectState;
            }
            int msg;
            // State 3 marks a retry as pending and picks message 5, and any other state gives 4.
            // Both messages carry 16 as their second argument.
            if (connectionState == 3) {
                service.pendingRetry = true;
                msg = 5;
            } else {
                msg = 4;
            }
            Handler hdl = service.handler;
            hdl.sendMessage(hdl.obtainMessage(msg, service.connectionGeneration.get(), 16));
        } else {
            synchronized (service.brokerLock) {
                ServiceProxy2 svc = this.owner;
                // A local interface of the expected type is reused directly, and otherwise the
                // binder is wrapped in a new ServiceBrokerProxy.
                IInterface iface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                svc.serviceBroker = iface != null && iface instanceof ServiceBrokerProxy
                        ? (ServiceBrokerProxy) iface
                        : new ServiceBrokerProxy(binder);
            }
            ServiceProxy2 svc2 = this.owner;
            int id2 = this.id;
            StateChangeHandler task = new StateChangeHandler(svc2, 0, null);
            Handler hdl2 = svc2.handler;
            hdl2.sendMessage(hdl2.obtainMessage(7, id2, -1, task));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.owner.brokerLock) {
            ServiceProxy2 svc = this.owner;
            svc.serviceBroker = null;
        }
        ServiceProxy2 svc = this.owner;
        int x = this.id;
        Handler hdl = svc.handler;
        hdl.sendMessage(hdl.obtainMessage(6, x, 1));
    }
}
