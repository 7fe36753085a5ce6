/*
 * Selects a branch by the type byte and reads its inputs from the state and payload objects, which
 * are cast to whatever that branch expects. Types 0 to 5 work on a ServiceDelegate or measurement
 * host: session ids, upload batches, the measurement flag, DMA consent and the event interceptor.
 * Types 7 to 9 and 11 handle the event store's screen service, service binding and job completion.
 * Type 12 queues work on a client. Types 6 and 10 and the default branch complete or chain
 * AwaitableTask instances.
 */
package unnamed;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Values 0 to 12 have their own case, and every other value, negative ones included, reaches
     * the default branch.
     */
    public final byte type;
    /**
     * Second input, whose runtime class depends on type: for example a ServiceDelegate for types 0
     * to 4, a PrefsHolder for type 5, or an AwaitableTask for types 6, 10 and the default branch.
     */
    public final Object payload;
    /**
     * First input: for example the new session id String for type 0, a list of batches for type 1,
     * a TaskCompleter for types 6 and 10, or a Callable for the default branch.
     */
    public final Object state;

    /**
     * Takes type first and state before payload.
     */
    public DispatchRunnable2(byte type, Object state, Object payload, boolean notStatic) {
        this.type = type;
        this.payload = payload;
        this.state = state;
    }

    /**
     * Takes payload before state and type last, so callers must match their arguments to this
     * order, not to the other constructor's.
     */
    public DispatchRunnable2(Object payload, Object state, byte type) {
        this.type = type;
        this.payload = payload;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (type) {

            // Store the new id and commit the session state if it changed
            case 0: {
                AppHost host = ((AppHost) ((ServiceDelegate) payload).host);
                SessionState sessionState = host.getSessionState();
                String newId = (String) state;
                // changed is true only when an earlier id existed and differs from the new one.
                // Old "a" with new "b" commits, old null with new "b" stores the id without
                // committing, and a null new id over "a" also counts as a change.
                boolean changed = sessionState.sessionId != null && !sessionState.sessionId.equals(newId);
                // The id is assigned whether or not it changed, and before any commit is issued.
                sessionState.sessionId = newId;
                if (changed) {
                    SessionState state2 = host.getSessionState();
                    state2.commit();
                }
                break;
            }

            // On API 30+, queue the batches not yet covered by a recorded upload and flush them
            case 1: {
                ServiceDelegate effective = (ServiceDelegate) payload;
                // The main-thread assertion runs before the API check, so it applies on every API
                // level, including those below 30 where nothing else happens.
                effective.assertMainThread();
                if (Build.VERSION.SDK_INT >= 30) {
                    List<PendingBatch> batches = (List<PendingBatch>) state;

                    ContextHolder holder = ((AppHost)effective.host).contextHolder;
                    AppHost.ensureReady(holder);
                    SparseArray<Long> arr = holder.getLastUploads();

                    for (PendingBatch batch : batches) {
                        int id = batch.key;
                        // A batch is skipped when its key already has a last-upload time at or
                        // after the batch timestamp. With a recorded 500, batches at 400 or 500
                        // are dropped and one at 600 is queued. Keys with no record are always
                        // queued.
                        if (arr.contains(id) && arr.get(id) >= batch.timestamp) {
                            continue;
                        }
                        effective.getPendingBatches().add(batch);
                    }
                    // flushPending is called once after the loop, even when every batch was
                    // skipped.
                    effective.flushPending();
                    return;
                }
                // Below API 30 the list in state is not read.
                break;
            }

            // Report the current session id, honoring the analytics storage consent
            case 2: {
                SessionIdCallback callback = (SessionIdCallback) state;
                ServiceDelegate effective = (ServiceDelegate) payload;
                AppHost outerHost = ((AppHost) effective.host);

                AppHost appHost = ((AppHost) effective.host);

                BundleManager manager = outerHost.bundleManager;
                // The manager is made active before its host and context holder are read.
                AppHost.ensureActive(manager);

                AppHost host = (AppHost) manager.host;
                ContextHolder holder = host.contextHolder;
                AppHost.ensureReady(holder);
                Long fetchResult;
                // fetchResult stays null unless consent is granted, the holder is not expired at
                // the current time, and the session counter is non-zero.
                if (!holder.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    Logger4 logg = host.logger;
                    AppHost.ensureLogger(logg);

                    logg.info.log("Analytics storage consent denied; will not get session id");
                    fetchResult = null;
                } else {
                    AppHost.ensureReady(holder);
                    SessionCounter element = holder.session;

                    // The clock is only null-checked through getClass, and the time is read from
                    // System.currentTimeMillis directly.
                    host.clock.getClass();
                    long timestamp = System.currentTimeMillis();
                    if (!holder.isExpired(timestamp)) {
                        long previous = element.value();
                        // A counter value of 0 is treated as no session, so null is reported
                        // rather than 0.
                        if (previous != 0) {
                            fetchResult = element.value();
                        } else {
                            fetchResult = null;
                        }
                    } else {
                        fetchResult = null;
                    }
                }

                // A found id is handed to settings.setSessionId together with the callback, and
                // otherwise the callback is answered with null here.
                if (fetchResult != null) {
                    AppSettings effectiveHost = appHost.settings;
                    AppHost.ensureReady(effectiveHost);
                    effectiveHost.setSessionId(callback, fetchResult);
                } else {
                    try {
                        callback.onResult(null);
                    } catch (RemoteException e) {
                        // A RemoteException from the callback is only logged, so run returns
                        // normally.
                        Logger4 logg = appHost.logger;
                        AppHost.ensureLogger(logg);

                        logg.error.log(e, "getSessionId failed with exception");
                    }
                }
                break;
            }

            case 3: {
                ServiceDelegate host = (ServiceDelegate) payload;
                // Passes the Boolean from state with a fixed true second argument, and a null
                // state would fail when it is unboxed.
                host.setMeasurementEnabled((Boolean) state, true);
                break;
            }

            // Save DMA consent settings coming from a source of higher precedence
            // and pass them on to the event store
            case 4: {
                AppHost appHost = (AppHost)(((ServiceDelegate) payload).host);
                ContextHolder cholder = appHost.contextHolder;
                Logger4 logg = appHost.logger;

                AppHost.ensureReady(cholder);

                cholder.assertInitialized();
                cholder.assertInitialized();
                SharedPreferences prefs = cholder.getPreferences();
                // The stored settings are parsed from the raw string that the dma_consent_settings
                // preference holds for the last accepted settings.
                String stringProvider = prefs.getString("dma_consent_settings", null);
                ConsentSettings existingSettings = ConsentSettings.parse(stringProvider);

                ConsentSettings newSettings = (ConsentSettings)state;
                int newPrecedence = newSettings.precedence;
                // New settings replace the stored ones only when ConsentPrecedence.isHigher ranks
                // their precedence above the stored one. Otherwise the warning below logs the
                // rejected precedence and nothing is saved.
                if (ConsentPrecedence.isHigher(newPrecedence, existingSettings.precedence)) {

                    SharedPreferences inheritedPrefs = cholder.getPreferences();
                    SharedPreferences.Editor editor = inheritedPrefs.edit();

                    String rawSettings = newSettings.raw;
                    editor.putString("dma_consent_settings", rawSettings);
                    // apply writes the preference asynchronously, so the store work below does not
                    // wait for the disk write.
                    editor.apply();

                    AppHost.ensureLogger(logg);
                    logg.debug.log(newSettings, "Setting DMA consent(FE)");

                    EventStore2 innerStore = appHost.getEventStore();
                    // When isStoreEmpty returns true, a type 1 ResetTask is submitted. Otherwise a
                    // SetConsentTask is submitted only if a session is active, so with no active
                    // session the consent is saved but nothing is submitted.
                    boolean isStoreClosed = innerStore.isStoreEmpty();
                    EventStore2 store0;
                    Session sessionState;
                    if (isStoreClosed) {
                        store0 = appHost.getEventStore();
                        store0.assertInitialized();
                        store0.assertNotBusy();
                        store0.submit(new ResetTask(store0, (byte)1));
                    } else {
                        store0 = appHost.getEventStore();
                        store0.assertInitialized();
                        store0.assertNotBusy();
                        boolean sessionVal = store0.isSessionActive();
                        if (sessionVal) {
                            sessionState = store0.createSession(false);
                            store0.submit(new SetConsentTask(store0, sessionState, (byte)4));
                        }
                    }
                } else {
                    AppHost.ensureLogger(logg);
                    logg.warn.log(newPrecedence, "Lower precedence consent source ignored, proposed source");
                }

                break;
            }

            // Install the event interceptor
            case 5: {
                // Here state is the AppMeasurementDynamiteService and payload is the new
                // interceptor.
                AppHost co = (AppHost) ((AppMeasurementDynamiteService) this.state).a;
                ServiceDelegate appHost = ((AppHost) co).delegate;
                AppHost.ensureActive(appHost);
                PrefsHolder holder = (PrefsHolder)payload;
                appHost.assertMainThread();
                appHost.assertNotBusy();
                // Setting the same instance again skips the check, while setting a different one
                // passes StateChecks.check the condition that no interceptor is set yet.
                PrefsHolder value = appHost.interceptor;
                boolean equal = holder == value;
                if (!equal) {
                    StateChecks.check("EventInterceptor already set.", value == null);
                }

                appHost.interceptor = holder;
                break;
            }

            // Hand the task result to the success listener while holding the lock
            case 6: {
                TaskCompleter src = (TaskCompleter)state;
                // The callback runs inside the synchronized block, so it is serialized with any
                // other code that synchronizes on src.lock.
                synchronized (src.lock) {
                    AwaitableTask owner = (AwaitableTask) payload;
                    Object result = owner.getResult();
                    ((SuccessListener) src.target).onSuccess(result);
                }
                break;
            }

            // Set the current screen of the event service.
            case 7: {
                EventStore2 currentEventStore = (EventStore2) this.state;
                ScreenService service = currentEventStore.screen;
                AppHost appHost = (AppHost)currentEventStore.host;
                // With no bound screen service, only an error is logged and resetScreen is not
                // called.
                if (service == null) {
                    Logger4 logg = appHost.logger;
                    AppHost.ensureLogger(logg);
                    logg.error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenEvent event = (ScreenEvent) this.payload;

                        String screenName = null;
                        String screenClassName = null;

                        // A null event sends a null name and class with timestamp 0.
                        if (event == null) {
                            long value = 0;
                            service.setCurrentScreen(screenName, screenClassName, value, appHost.context.getPackageName());
                        } else {
                            screenName = event.name;
                            screenClassName = event.className;
                            service.setCurrentScreen(screenName, screenClassName, event.timestamp, appHost.context.getPackageName());
                        }

                        // resetScreen is reached only after setCurrentScreen returns without a
                        // RemoteException.
                        currentEventStore.resetScreen();
                    } catch (RemoteException e) {
                        Logger4 lg = (appHost.logger);
                        AppHost.ensureLogger(lg);
                        lg.error.log(e, "Failed to send current screen to the service");
                    }
                }

                break;
            }

            // Pass the component to the event store
            case 8: {
                ServiceConnectionHolder coChild = (ServiceConnectionHolder) this.state;
                EventStore2 store = coChild.store;
                // Delegates to the static onServiceBound with the holder's store and the
                // ComponentName from payload.
                EventStore2.onServiceBound(store, (ComponentName) payload);
                break;
            }

            // Clear the service; for code 7777 (when enabled) retry after a delay, else dispatch now
            case 9: {
                EventStore2 value = ((ServiceConnectionHolder) this.state).store;
                ScreenService noScreen = null;

                long delay;
                ScheduledExecutorService service;
                // The screen field is cleared first on both paths, so the delayed or immediate
                // dispatch starts with no service set.
                value.screen = noScreen;
                boolean delayEnabled = ((AppHost) value.host).config.getBoolean(null, Flags.SCREEN_DELAY_ENABLED);
                // The dispatch is delayed only when the flag is on and the event code is 7777. Any
                // other code, or the flag being off, calls dispatchNow at once.
                if (delayEnabled && ((Event) this.payload).code == 7777) {
                    service = value.executor;
                    // The single-thread scheduler is created on first use and stored on the store,
                    // so later delayed dispatches reuse it.
                    if (service == null) {
                        service = Executors.newScheduledThreadPool(1);
                        value.executor = service;
                    }

                    // DelayedDispatch wraps this runnable with type 6, and the delay in
                    // milliseconds is read from the SCREEN_DELAY_MS flag.
                    Runnable task = new DelayedDispatch(this, (byte)6);
                    Long delayMs = (Long) Flags.SCREEN_DELAY_MS.get(null);
                    delay = delayMs;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    service.schedule(task, delay, unit);
                } else {
                    value.dispatchNow();
                }

                break;
            }

            // Continue with the next task and forward its outcome
            case 10: {
                TaskCompleter completer = (TaskCompleter) this.state;
                // completer.target is the task that receives the outcome, and completer.lock holds
                // the TaskRunner that builds the next task from the previous result.
                AwaitableTask owner = (AwaitableTask) completer.target;

                AwaitableTask next = null;
                try {
                    TaskRunner runner = ((TaskRunner) completer.lock);
                    AwaitableTask t = ((AwaitableTask) payload);
                    Object param = t.getResult();
                    AwaitableTask result = runner.run(param);
                    next = result;
                } catch (TaskException e) {
                    // When a TaskException has an Exception as its cause, that cause goes to
                    // completer.onFailure. When the cause is some other Throwable or is missing,
                    // the TaskException itself becomes the owner's exception.
                    Throwable ecause = e.getCause();
                    boolean typecheck = ecause instanceof Exception;
                    if (typecheck) {
                        Exception n = (Exception) ecause;
                        completer.onFailure(n);
                        return;
                    }

                    owner.setException(e);
                    return;
                } catch (CancellationException e) {
                    // Cancellation is forwarded to the completer instead of being stored as a
                    // failure.
                    completer.cancel();
                    return;
                } catch (Exception e) {
                    owner.setException(e);
                    return;
                }

                if (next == null) {
                    // A runner that returns null fails the owner with a NullPointerException
                    // rather than leaving it pending.
                    owner.setException(new NullPointerException("Continuation returned null"));
                    return;
                }

                InlineExecutor exec = DirectExecutors.DIRECT;
                // The same completer is registered for both success and failure of next, using
                // DirectExecutors.DIRECT.
                next.addSuccess(exec, completer);
                next.addFailure(exec, completer);

                // A further TaskCompleter, wrapping the completer as a CompletionCallback, is
                // queued before next.start, so it is already in the queue when next begins.
                TaskCompleter chain = new TaskCompleter(exec, (CompletionCallback) completer);
                next.queue.enqueue(chain);
                next.start();
                break;
            }

            // Report the finished job to the job service
            case 11: {
                JobHolder jobHolder = ((JobHolder) this.payload);
                JobParameters params = ((JobParameters) this.state);

                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");

                Service h = (Service) jobHolder.host;
                JobServiceBridge host = ((JobServiceBridge) h);
                // finish receives the same JobParameters that came in with this runnable.
                host.finish(params);
                break;
            }

            // Queue the runnable and process the pending tasks
            case 12: {
                ClientImpl client = ((ClientImpl) payload);
                // The connection check and the thread assertion both run before the queue is
                // touched.
                client.checkConnected();
                Runnable param = (Runnable) state;
                client.getTaskExecutor().assertOnThread();
                ArrayList<Runnable> queue = client.pendingTasks;
                // The pending list is created on the first queued runnable and kept on the client.
                if (queue == null) {
                    queue = new ArrayList<Runnable>();
                    client.pendingTasks = queue;
                }
                queue.add(param);
                // drain is called after every add, not only when the list has just been created.
                client.drain();
                break;
            }

            // Run the callable and complete the task with its result or failure
            default: {
                AwaitableTask task = (AwaitableTask) payload;
                try {
                    // The Callable's return value, null included, becomes the task result.
                    task.setResult(((Callable) state).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable e) {
                    // An Exception from call is stored as it is, while Errors and other Throwables
                    // are wrapped in a RuntimeException before being stored.
                    task.setException(new RuntimeException(e));
                }
                break;
            }
        }
    }
}
