/*
 * Runs one of three delayed jobs on the state object passed at construction, with the mode byte
 * choosing the job. Mode 0 records elapsed session time and activity, and mode 1 restarts an
 * upload. Any other mode sends at most one pending trigger broadcast and then reschedules.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class MeasurementTask extends DelayedTask {
    public final byte mode;
    public final Object state;

    public MeasurementTask(Object state, TaskHost parentTask, byte mode) {
        super(parentTask);
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void runTask() {
        byte mode = this.mode;
        Object state = this.state;
        switch (mode) {
            case 0:
                SessionTimer sessionTimer = (SessionTimer) state;
                SessionManager sessionManager = sessionTimer.manager;
                sessionManager.checkOnWorkerThread();
                AppHost appHost = (AppHost) sessionManager.host;
                // getClass on the clock throws NullPointerException if it is null, before the time
                // is read.
                appHost.clock.getClass();
                sessionTimer.recordElapsed(false, false, SystemClock.elapsedRealtime());
                ActivityTracker activityTracker = appHost.activityTracker;
                AppHost.checkRegistered(activityTracker);
                appHost.clock.getClass();
                // Reads elapsedRealtime again, so the activity time may be slightly later than the
                // one passed to recordElapsed.
                activityTracker.recordActivity(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadScheduler uploadScheduler = (UploadScheduler) state;
                // Pending work is cancelled before the upload is logged and started.
                uploadScheduler.cancelPending();
                Logger4 logger = ((AppHost) uploadScheduler.host).logger;
                AppHost.checkInitialized(logger);
                logger.verbose.log("Starting upload from DelayedRunnable");
                uploadScheduler.uploader.startUpload();
                return;
            default:
                ClientImpl clientImpl = (ClientImpl) state;
                clientImpl.getWorker().checkOnWorkerThread();
                String str = (String) clientImpl.pendingTriggerPackages.pollFirst();
                // One package is taken per run; a null result skips the broadcast but still
                // reaches scheduleNextTrigger.
                if (str != null) {
                    clientImpl.getClock().getClass();
                    clientImpl.lastTriggerTime = SystemClock.elapsedRealtime();
                    clientImpl.getLogger().verbose.logValue(str, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    // setPackage limits the broadcast to the single package taken from the queue.
                    intent.setPackage(str);
                    Context context = clientImpl.app.context;
                    // Below API 34 a plain broadcast is sent; from 34 on, a basic BroadcastOptions
                    // bundle goes with it.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastCompat.send(context, intent, BroadcastCompat.toOptions(BroadcastOptions.makeBasic()).toBundle());
                    }
                }
                clientImpl.scheduleNextTrigger();
                return;
        }
    }
}
