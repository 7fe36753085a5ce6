package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import hk.gov.teldavia.mymaphk.tracking.TrackingService;
import hk.gov.teldavia.sos.MyIntentService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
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

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AlertFragment alertFragment = (AlertFragment) target;
                MyIntentService boundService = ((IntentServiceBinder) service).service;

                // Takes the running alert settings only when the service is not stopped.
                if (boundService.runState.getValue() != RunState.STOP) {
                    MapSettingsViewModel viewModel = alertFragment.viewModel;
                    AlertConfig scenario = boundService.alertConfig;
                    viewModel.alertConfig = scenario;
                }
                TypeUtilsKt.createStateHolderWithDefaults(AttributeUtils.lifecycleScope(alertFragment), null, null, new GihIntentSuspendLambda(boundService, alertFragment, null, (byte) 10), 3);
                LiveValue intervalTimer = boundService.remainingTime;
                CoroutineContextHolder owner = alertFragment.getViewLifecycleOwner();
                AlertFragmentCallback callback = new AlertFragmentCallback(alertFragment, (byte) 2);
                intervalTimer.observe(owner, new CallbackObserver(callback));
                // Must be assigned before the alerting lookup below, which reads the service back
                // from the fragment.
                alertFragment.service = boundService;

                if (boundService.getStatus().alerting) {
                    MapSettingsViewModel viewModel2 = alertFragment.viewModel;
                    LiveValue scale = viewModel2.alertTimeIndex;
                    List alertTimeEntries = alertFragment.alertTimeEntries;
                    Iterator iterator = CollectionUtils.withIndex((Iterable) alertTimeEntries).iterator();

                    // Selects the entry whose interval matches the running alert.
                    while (true) {
                        ReadOnlyIterator indexedIterator = (ReadOnlyIterator) iterator;
                        if (!indexedIterator.delegate.hasNext()) {
                            CrashReportTransport.noSuchElement("Collection contains no element matching the predicate.");
                            return;
                        }

                        IndexedItem alertPeriod = (IndexedItem) indexedIterator.next();
                        MyIntentService current = alertFragment.service;
                        if (current != null) {
                            AlertConfig scenario = current.alertConfig;
                            // Compares the entry pair's first value, taken as an int, with the
                            // running alert's interval. The matching entry's index becomes the
                            // selected position.
                            if (scenario != null && ((Number) ((NamePair) alertPeriod.value).first).intValue() == scenario.interval) {
                                scale.set((float) alertPeriod.index);
                                MyIntentService latest = alertFragment.service;
                                LiveValue timer;
                                Long minute;
                                long total;
                                // Falls back to 0 when the service, its timer or the timer's value
                                // is missing.
                                if (latest != null && (timer = latest.remainingTime) != null && (minute = (Long) timer.getValue()) != null) {
                                    total = minute;
                                } else {
                                    total = 0L;
                                }
                                alertFragment.updateRemainingTime(total);
                                break;
                            }
                        }
                    }
                }

                Assertions.log(new Object[0]);
                return;
            }
            case 1: {
                LifecycleConnection connection = (LifecycleConnection) target;
                LinkedBlockingDeque queue = (LinkedBlockingDeque) connection.queue;
                Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size " + queue.size());
                connection.messenger = new Messenger(service);
                // Moves every message queued while disconnected into a list. The list is then
                // handed to a coroutine that sends it through the new messenger.
                ArrayList pending = new ArrayList();
                queue.drainTo(pending);
                TypeUtilsKt.createStateHolderWithDefaults(DispatcherProvider.createScope((CoroutineCtx) connection.context), null, null, new DispatchCoroutine(connection, pending, null, (byte) 0), 3);
                return;
            }
            case 2: {
                TrackingService trackingService = ((TrackingServiceBinder) service).service;
                TrackingViewModel viewModel = (TrackingViewModel) target;
                // The service is stored before connected turns true and before the collectors
                // start, so anything reacting to either finds it set.
                viewModel.trackingService = trackingService;
                ObservableState connected = viewModel.connected;
                connected.update(null, Boolean.TRUE);
                // Starts four separate collectors, variants 0 to 3, on the view model's scope.
                // They stop with that scope.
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

                BinderRunnable task = new BinderRunnable(this, service);

                // The rest of the connect handling runs on the connection's handler, not inside
                // this callback.
                connection.getHandler().post(task);
            }
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AlertFragment fragment = (AlertFragment) target;
                // Clears the reference so no later code uses a disconnected service.
                fragment.service = null;
                Assertions.log(new Object[0]);
                break;
            }
            case 1: {
                Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService");
                LifecycleConnection sessionLifecycleClient = (LifecycleConnection) target;
                // A null messenger marks the client as disconnected.
                sessionLifecycleClient.messenger = null;

                break;
            }
            case 2: {
                TrackingViewModel viewModel = (TrackingViewModel) target;
                viewModel.trackingService = null;
                ObservableState connected = viewModel.connected;

                // Turns connected false after the service reference is cleared, the reverse of the
                // connect order.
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
