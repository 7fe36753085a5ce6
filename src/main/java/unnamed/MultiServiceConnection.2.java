/*
 * Routes each service binding by kind: the connect callback hands the binder to the target and
 * starts its work, and the disconnect callback undoes what connect set on the same target. Kind 1
 * wraps the binder in a Messenger and hands queued messages to a coroutine. Kind 2 publishes the
 * TrackingService and a connected state on a TrackingViewModel and starts its collectors. Any
 * other kind posts the work to the target's handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import hk.gov.teldavia.mymaphk.tracking.TrackingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * The roles of the merged MultiServiceConnection that nothing in the build selects: kind 1 (the
 * Firebase sessions client), 2 (route tracking; TrackingViewModel holds its own connection) and
 * the Play Core service connection (default). Kind 0, the P5Me alert screen's, is in
 * MultiServiceConnection.java.
 *
 * One ServiceConnection shared by four kinds of target. Each kind casts target, and for kinds 0
 * and 2 the binder, to a fixed type. A mismatched kind and target therefore throws
 * ClassCastException.
 */
public final class MultiServiceConnection implements ServiceConnection {
    public final byte kind;
    public final Object target;

    public MultiServiceConnection(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Android calls this on the main thread once the bind succeeds. Each case writes its result
     * into the target object rather than returning it, so later callers read the target's fields.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1: {
                LifecycleConnection connection = (LifecycleConnection) target;
                LinkedBlockingDeque queue = (LinkedBlockingDeque) connection.queue;
                Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size " + queue.size());
                // The messenger is set before the queue is drained. Every message queued while
                // disconnected therefore moves into pending, and the DispatchCoroutine receives
                // pending together with the connection.
                connection.messenger = new Messenger(service);
                ArrayList pending = new ArrayList();
                queue.drainTo(pending);
                TypeUtilsKt.createStateHolderWithDefaults(DispatcherProvider.createScope((CoroutineCtx) connection.context), null, null, new DispatchCoroutine(connection, pending, null, (byte) 0), 3);
                return;
            }
            case 2: {
                // The binder is read as TrackingServiceBinder. The service is stored on the view
                // model before connected turns true, so anything reacting to connected finds
                // trackingService already set.
                TrackingService trackingService = ((TrackingServiceBinder) service).service;
                TrackingViewModel viewModel = (TrackingViewModel) target;
                viewModel.trackingService = trackingService;
                ObservableState connected = viewModel.connected;
                connected.update(null, Boolean.TRUE);
                // Four TrackingCollector jobs, kinds 0 to 3, run on the view model's scope, one
                // per kind.
                TypeUtilsKt.createStateHolderWithDefaults(ViewModelScopes.viewModelScope(viewModel), null, null, new TrackingCollector(trackingService, viewModel, null, (byte) 0), 3);
                TypeUtilsKt.createStateHolderWithDefaults(ViewModelScopes.viewModelScope(viewModel), null, null, new TrackingCollector(trackingService, viewModel, null, (byte) 1), 3);
                TypeUtilsKt.createStateHolderWithDefaults(ViewModelScopes.viewModelScope(viewModel), null, null, new TrackingCollector(trackingService, viewModel, null, (byte) 2), 3);
                TypeUtilsKt.createStateHolderWithDefaults(ViewModelScopes.viewModelScope(viewModel), null, null, new TrackingCollector(trackingService, viewModel, null, (byte) 3), 3);
                Assertions.log(new Object[0]);
                return;
            }
            default: {
                CompatHolder connection = (CompatHolder) target;
                connection.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", name);

                // The binder is not used here. It goes into a BinderRunnable posted to the
                // target's handler, so it is handled on that handler's thread.
                BinderRunnable task = new BinderRunnable(this, service);

                connection.getHandler().post(task);
            }
        }

    }

    /**
     * This reverses onServiceConnected per kind. Kind 1 drops the messenger but keeps its queue.
     * Kind 2 clears the service and sets connected to false. Other kinds post a ServiceRunnable of
     * kind 1 to the same handler, so it queues behind any BinderRunnable posted earlier.
     */
    @Override
    public final void onServiceDisconnected(ComponentName className) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1: {
                Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService");
                LifecycleConnection sessionLifecycleClient = (LifecycleConnection) target;
                sessionLifecycleClient.messenger = null;

                break;
            }
            case 2: {
                TrackingViewModel viewModel = (TrackingViewModel) target;
                viewModel.trackingService = null;
                ObservableState connected = viewModel.connected;

                connected.update(null, Boolean.FALSE);
                Assertions.log(new Object[0]);
                break;
            }
            default: {
                CompatHolder connection = (CompatHolder) target;
                connection.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", className);

                ServiceRunnable task = new ServiceRunnable(this, (byte) 1);

                connection.getHandler().post(task);
            }
        }

    }

}
