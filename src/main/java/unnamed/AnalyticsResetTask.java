/*
 * Runs one of two jobs chosen by the mode byte, both on the host reached through the delegate.
 * Mode 0 stores value as the session timeout and logs it. Any other mode resets analytics state:
 * it cancels and restarts the engagement timer, resets identifiers, clears stored prefs and
 * storage, and queues a store task with a freshly built session. It then resets the tracker's
 * monitor and records whether measurement is disabled on the delegate; in this path value is
 * written as the last reset time.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsResetTask implements Runnable {
    /**
     * 0 selects the session-timeout path; every other value, not just 1, selects the reset path.
     */
    public final byte mode;
    /**
     * Timeout duration in mode 0, reset timestamp otherwise; it is stored unchanged in both cases.
     */
    public final long value;
    public final ServiceDelegate delegate;

    public AnalyticsResetTask(ServiceDelegate svc, long j, byte b) {
        mode = b;
        value = j;
        delegate = svc;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        long value = this.value;
        ServiceDelegate delegate = this.delegate;
        switch (mode) {
            case 0: {
                AppHost host = (AppHost) delegate.host;
                ContextHolder prefs = host.prefs;
                AppHost.checkPrefs(prefs);
                prefs.sessionTimeout.set(value);
                Logger4 logger = host.logger;
                AppHost.checkLogger(logger);
                logger.debug.logValue(value, "Session timeout duration set");
                return;
            }
            default: {
                delegate.checkThread();
                delegate.checkInitialized();
                AppHost host = (AppHost) delegate.host;
                Logger4 logger = host.logger;
                AppHost.checkLogger(logger);
                logger.debug.log("Resetting analytics data (FE)");
                SessionTracker tracker = host.sessionTracker;
                AppHost.checkComponent(tracker);
                tracker.checkThread();
                EngagementTimer timer = tracker.timer;
                // The pending delayed task is cancelled before the start and last times are
                // rewritten, and both times then get the same value.
                timer.delayedTask.cancel();
                AppHost timerHost = (AppHost) timer.owner.host;
                long elapsedRealtime;
                // With ELAPSED_TIME_RESET on, both timer fields restart at the current elapsed
                // realtime; with it off, both become 0.
                if (timerHost.config.isFeatureEnabled(null, FeatureFlags.ELAPSED_TIME_RESET)) {
                    timerHost.clock.getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                    timer.startTime = elapsedRealtime;
                } else {
                    timer.startTime = 0L;
                    elapsedRealtime = 0L;
                }
                timer.lastTime = elapsedRealtime;
                host.identity().resetIdentifiers();
                // Read before the prefs below are changed; this one value is passed to
                // prefs.setEnabled (when config.hasFlag() is false) and later stored as
                // measurementDisabled.
                boolean disabled = !host.isEnabled();
                ContextHolder prefs = host.prefs;
                AppHost.checkPrefs(prefs);
                prefs.lastResetTime.set(value);
                AppHost prefsHost = (AppHost) prefs.host;
                ContextHolder hostPrefs = prefsHost.prefs;
                AppHost.checkPrefs(hostPrefs);
                // cachedId is cleared only when the host's prefs currently hold a non-empty id.
                if (!TextUtils.isEmpty(hostPrefs.cachedId.get())) {
                    prefs.cachedId.set(null);
                }
                prefs.firstTimestamp.set(0L);
                prefs.secondTimestamp.set(0L);
                if (!prefsHost.config.hasFlag()) {
                    prefs.setEnabled(disabled);
                }
                prefs.storedValue.set(null);
                prefs.storedTime.set(0L);
                prefs.storedBundle.store(null);
                EventStore2 store = host.eventStore();
                store.checkThread();
                store.checkInitialized();
                // The session is built before storage is cleared and is handed to the StoreTask,
                // which is queued only after the clear.
                Session session = store.buildSession(false);
                store.prepare();
                ((AppHost) store.host).storage().clear();
                store.enqueue(new StoreTask(store, session, (byte) 0));
                AppHost.checkComponent(tracker);
                tracker.monitor.reset();
                delegate.measurementDisabled = disabled;
                // A new, empty AtomicReference is passed; nothing here reads what it receives.
                host.eventStore().requestValue(new AtomicReference<>());
                return;
            }
        }
    }
}
