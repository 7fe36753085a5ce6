/*
 * On connect, kind 0 takes the service from the LocalBinder and copies its config into the
 * fragment's view model unless the service is stopped. It then mirrors the service's state flow
 * and interval timer into the fragment for the view's lifetime and stores the service on the
 * fragment. If the service's logic has started, it also selects the alert-time entry that matches
 * the running interval and refreshes the countdown. On disconnect, kind 0 clears the fragment's
 * service reference. Every other kind does nothing in either callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import hk.gov.teldavia.sos.MyIntentService;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

/**
 * Kind 0: the P5Me alert screen's connection to MyIntentService (the other roles R8 merged in
 * wait in MultiServiceConnection.2.java).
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

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AlertFragment alertFragment = (AlertFragment) target;
                MyIntentService boundService = ((LocalBinder) service).service;

                // A stopped service has its config skipped, so the view model keeps its previous
                // interval.
                if (boundService.getStateFlow().getValue() != AlertState.STOP) {
                    MapSettingsViewModel viewModel = alertFragment.viewModel;
                    IoConfig scenario = boundService.getConfig();
                    viewModel.interval = scenario;
                }
                // The service's state is carried over to the screen's (ALERT, STARTED_LOOP after
                // an alert, STOP), for as long as the fragment's view lives.
                LifecycleOwner owner = alertFragment.getViewLifecycleOwner();
                // The state name is converted with AlertStatus.valueOf, so every AlertState
                // constant name must also exist in AlertStatus, or valueOf throws
                // IllegalArgumentException.
                FlowLiveDataConversions.asLiveData(boundService.getStateFlow()).observe(owner, state ->
                    alertFragment.viewModel.status.setValue(AlertStatus.valueOf(state.name())));
                IntervalTimer intervalTimer = boundService.getIntervalTimer();
                // Each timer value goes to the fragment's countdown, tied to the same view
                // lifecycle owner.
                intervalTimer.observe(owner, alertFragment::updateCountdown);
                // Storing the service must come before the selection loop below, because the loop
                // reads it back through the fragment.
                alertFragment.service = boundService;

                if (boundService.sosLogic().started) {
                    MapSettingsViewModel viewModel = alertFragment.viewModel;
                    MutableLiveData<Float> scale = viewModel.scale;
                    List alertTimeEntries = alertFragment.alertTimeEntries;
                    // withIndex pairs each entry with its position, so the matching position can
                    // be written to scale as a float.
                    Iterator iterator = CollectionsKt.withIndex((Iterable) alertTimeEntries).iterator();

                    // Selects the entry whose interval matches the running alert.
                    while (true) {
                        if (!iterator.hasNext()) {
                            // If no entry's value equals the running interval, or the service or
                            // its config is null, nothing ever matches and this exception ends the
                            // loop. So alertTimeEntries must contain the service's interval.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }

                        IndexedValue alertPeriod = (IndexedValue) iterator.next();
                        MyIntentService current = alertFragment.service;
                        if (current != null) {
                            IoConfig scenario = current.getConfig();
                            // Each entry's value is compared as an int with the config's interval.
                            // For entry values 5, 10 and 15 and an interval of 10, index 1 matches
                            // and scale becomes 1.0.
                            if (scenario != null && ((Number) ((NamePair) alertPeriod.getValue()).getValue()).intValue() == scenario.getInterval()) {
                                scale.setValue((float) alertPeriod.getIndex());
                                MyIntentService latest = alertFragment.service;
                                IntervalTimer timer;
                                Long minute;
                                long total;
                                // A missing service, timer or timer value makes the countdown
                                // start from 0.
                                if (latest != null && (timer = latest.getIntervalTimer()) != null && (minute = (Long) timer.getValue()) != null) {
                                    total = minute;
                                } else {
                                    total = 0L;
                                }
                                alertFragment.updateCountdown(total);
                                break;
                            }
                        }
                    }
                }

                Assertions.info(new Object[0]);
                return;
            }
            default:
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AlertFragment fragment = (AlertFragment) target;
                // Only the service reference is dropped; the observers registered on connect stay
                // bound to the view lifecycle owner.
                fragment.service = null;
                Assertions.info(new Object[0]);
                break;
            }
            default:
        }

    }

}
