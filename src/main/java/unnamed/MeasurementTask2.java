/*
 * Carries out one of two measurement steps when run, chosen by taskType. Type 0 commits an
 * operation on the host's event store and queues a worker task carrying a new session and the
 * callback. Every other type reports the host's measurement-enabled flag to the host's settings
 * together with the callback. service and callback are fixed at construction and used by both
 * branches.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementTask2 implements Runnable {
    public final byte taskType;

    public final MeasurementCallback callback;
    public final AppMeasurementDynamiteService service;

    public MeasurementTask2(AppMeasurementDynamiteService appMeasurementDynamiteService, MeasurementCallback measurementCallback, byte taskType) {
        this.taskType = taskType;
        this.callback = measurementCallback;
        this.service = appMeasurementDynamiteService;
    }

    @Override
    public final void run() {
        byte type = this.taskType;
        boolean defaultValue = false;
        switch (type) {
            case 0:
                {
                    EventStore2 store = this.service.a.getEventStore();
                    MeasurementCallback callback = this.callback;
                    // The operation is begun and committed before openSession(false) is called.
                    // The work itself is then queued on the store's worker as a FlingRunnable of
                    // kind 11 that carries the store, the session and the callback.
                    store.beginOperation();
                    store.commitOperation();
                    Session session = store.openSession(false);
                    store.runOnWorker(new FlingRunnable(store, session, callback, (byte) 11));
                    return;
                }
            default:
                {
                    AppMeasurementDynamiteService service = this.service;
                    AppSettings settings = service.a.settings;
                    // Fails fast when the host has no settings, before any status is reported.
                    AppHost.requireNonNull(settings);
                    AppHost host = service.a;
                    // A null measurementEnabled counts as false, so only an explicit true reports
                    // enabled.
                    boolean enabled = host.measurementEnabled != null && host.measurementEnabled.booleanValue() ? true : defaultValue;
                    settings.setStatus(this.callback, enabled);
                    return;
                }
        }
    }
}
