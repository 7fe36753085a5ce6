/*
 * Bundles five unrelated background jobs into one Runnable. The constructor stores up to four
 * untyped arguments plus a kind byte, and run casts them to the types that kind expects, so
 * callers must pass them in exactly the slot order each case reads. Kind 0 runs a crash-report
 * collector, 1 routes an event to a named transport backend, and 2 sends a crash report from a job
 * service and finishes the job. Kind 3 runs a traced action and completes a future, and any other
 * kind persists a session's user id, custom keys and rollout state to files.
 */
package unnamed;

import android.app.job.JobParameters;
import android.os.PersistableBundle;
import android.os.Trace;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.acra.ACRA;
import org.acra.collector.Collector;
import org.acra.sender.JobSenderService;
import org.acra.util.BundleWrapper;
import org.json.JSONObject;

// Runs one of several background jobs, selected by kind.
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 4 falls through to the session-data writer
     * in the default branch.
     */
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Arguments are kept as Object, so a slot that does not match what run casts for this kind
     * fails with ClassCastException only when run executes.
     */
    public BackgroundTask(Object arg1, Object arg2, Object arg3,
            Object arg4, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    // Traced action (kind 3); the owner is not kept.
    public BackgroundTask(TaskOwner owner, String name, NoArgAction block,
            ResultSink onSuccess, CompleterFuture future) {
        // Fills the slots in the order case 3 reads them: name, block, success sink, future.
        this.kind = 3;
        this.arg1 = name;
        this.arg2 = block;
        this.arg3 = onSuccess;
        this.arg4 = future;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CollectorRegistry registry = (CollectorRegistry) arg1;
                Collector collector = (Collector) arg2;
                ReportData report = (ReportData) arg3;
                CollectorCallback callback = (CollectorCallback) arg4;

                // Collector failures are logged and swallowed. A CollectorException is logged as a
                // warning; any other Exception is logged as an error with the collector's simple
                // class name.
                try {
                    // DEV_LOGGING gates only the debug lines before and after collect; the collect
                    // call itself always runs.
                    if (ACRA.DEV_LOGGING) {
                        ACRA.log
                            .getClass();
                        Log.d(ACRA.LOG_TAG,
                            "Calling collector " + collector.getClass().getName());
                    }
                    collector.collect(registry.context, registry.config, report, callback);
                    if (ACRA.DEV_LOGGING) {
                        ACRA.log
                            .getClass();
                        Log.d(ACRA.LOG_TAG,
                            "Collector " + collector.getClass().getName()
                            + " completed");
                    }
                } catch (CollectorException e) {
                    ACRA.log
                        .getClass();
                    Log.w(ACRA.LOG_TAG, e);
                } catch (Exception e) {
                    ACRA.log
                        .getClass();
                    Log.e(ACRA.LOG_TAG,
                        "Error in collector " + collector.getClass().getSimpleName(),
                        e);
                }
            } break;
            case 1: {
                TransportScheduler scheduler = (TransportScheduler) arg1;
                // arg2 is read twice: here for the backend name, and again as a whole Node for the
                // follow-up task.
                String backendName = ((Node) arg2).backendName;
                ErrorCallback callback = (ErrorCallback) arg3;
                EventPayload payload = (EventPayload) arg4;

                scheduler.getClass();
                Logger logger = TransportScheduler.logger;
                // A missing backend is reported to the callback as IllegalArgumentException. On
                // success the callback receives null, meaning no error. Exceptions from lookup,
                // transform or execute are logged and passed to the callback.
                try {
                    TransportBackend backend =
                        scheduler.backends.lookup(backendName);
                    if (backend == null) {
                        String message =
                            "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onError(new IllegalArgumentException(message));
                    } else {
                        EventPayload transformed =
                            ((BackendFactory) backend).transform(payload);
                        // The transformed payload is handed to the scheduler's executor as a
                        // kind-1 ScheduleEventTask. onError(null) follows right after the
                        // hand-off, without waiting for that task.
                        scheduler.executor.execute(new ScheduleEventTask(scheduler,
                            (Node) this.arg2, transformed, (byte) 1));
                        callback.onError(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onError(e);
                }
            } break;
            case 2: {
                JobSenderService jobService = (JobSenderService) arg1;
                CrashReportRequest request = (CrashReportRequest) arg2;
                PersistableBundle bundle = (PersistableBundle) arg3;
                android.app.job.JobParameters params = (JobParameters) arg4;
                int i = JobSenderService.a;

                // The request is sent with false and the wrapped bundle. jobFinished is passed
                // false, so Android is not asked to reschedule the job. It is reached only if the
                // send returns without throwing.
                new TypedHolder2(jobService, request).sendFromService(false,
                    BundleWrapper.wrap(bundle));
                jobService.jobFinished(params, false);
            } break;
            case 3: {
                String name = (String) arg1;
                NoArgAction block = (NoArgAction) arg2;
                ResultSink onSuccess = (ResultSink) arg3;
                CompleterFuture future = (CompleterFuture) arg4;

                // Tracing state is read once, so beginSection and endSection stay paired even if
                // tracing is switched during the block.
                boolean tracingEnabled = SharedUtils.isTraceEnabled();
                // The outer finally ends the trace section even when the sink or the future throws
                // from inside the catch.
                try {
                    if (tracingEnabled) {
                        Trace.beginSection(SharedUtils.truncate(name));
                    }

                    // Any Throwable from the block, errors included, becomes an ErrorResult for
                    // the sink and an exceptional completion of the future. On success, both
                    // receive the shared DefaultSpec.DEFAULT.
                    try {
                        block.invoke();
                        SuccessResult result = DefaultSpec.DEFAULT;
                        onSuccess.accept(result);
                        future.complete(result);
                    } catch (Throwable t) {
                        onSuccess.accept(new ErrorResult(t));
                        future.completeExceptionally(t);
                    }
                } finally {
                    if (tracingEnabled) {
                        Trace.endSection();
                    }
                }
            } break;
            case 4: {
                List executors = (List) arg1;
                WorkStatusHolder holder = (WorkStatusHolder) arg2;
                FirebaseCrashlyticsBuilder builder =
                    (FirebaseCrashlyticsBuilder) arg3;
                WorkDatabase database = (WorkDatabase) arg4;

                // Each item is set to the holder's status first; the same list is then passed to
                // WorkPruner.schedule.
                Iterator iterator = executors.iterator();
                while (iterator.hasNext()) {
                    ((WorkSpec2)iterator.next())
                        .setState(holder.status);
                }

                WorkPruner.schedule(builder, database, executors);
            } break;
            default: {
                SessionTask task = (SessionTask) arg1;
                String sessionId = (String) arg2;
                Map keys = (Map) arg3;
                List states = (List) arg4;
                SessionDataWriter writer = (SessionDataWriter) task.writer;
                AtomicMarkableReference userIdRef =
                    (AtomicMarkableReference) task.userRef;

                // User data is written only when the user id reference is non-null. The target is
                // the session's user-data file, holding a JsonMetadata object with the userId put
                // into it.
                if (((String) userIdRef.getReference()) != null) {
                    String userId = (String) userIdRef.getReference();
                    File file = writer.fileStore.resolve(sessionId, "user-data");
                    // Declared outside the try so that the finally can close whatever was opened.
                    // It is still null if the failure happens before the stream is created.
                    BufferedWriter out = null;
                    try {
                        JSONObject json = new JsonMetadata();
                        json.put("userId", userId);
                        String content = json.toString();

                        out = new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(file), SessionDataWriter.UTF_8));
                        out.write(content);
                        out.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        IoUtils2.closeQuietly(out,
                            "Failed to close user metadata file.");
                    }
                }

                // Keys are written through writer.writeKeys, with false as the last argument, only
                // when the map has entries.
                if (!keys.isEmpty()) {
                    writer.writeKeys(sessionId, keys, false);
                }

                if (!states.isEmpty()) {
                    File file =
                        writer.fileStore.resolve(sessionId, "rollouts-state");
                    if (states.isEmpty()) {
                        SessionDataWriter.logEmptyState(file,
                            "Rollout state is empty for session: " + sessionId);
                    } else {
                        BufferedWriter out = null;
                        try {
                            // The content is encoded before the stream is opened, so an encoding
                            // error fails before the file is opened for writing.
                            String content = SessionDataWriter.encodeRollouts(states);

                            out = new BufferedWriter(new OutputStreamWriter(
                                new FileOutputStream(file),
                                SessionDataWriter.UTF_8));
                            out.write(content);
                            out.flush();
                        } catch (Exception e) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                            // On any failure the rollouts-state file is deleted, whereas the
                            // user-data path leaves its file in place.
                            SessionDataWriter.deleteFile(file);
                        } finally {
                            IoUtils2.closeQuietly(out,
                                "Failed to close rollouts state file.");
                        }
                    }
                }
            }
            break;
        }
    }
}
