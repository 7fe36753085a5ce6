/*
 * Takes a Throwable, records a worker stop reason when it is a WorkerStoppedException, and, when
 * tracing is on and a name is set, ends an asynchronous trace section before returning Unit.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import java.lang.reflect.Method;

public final class AsyncTraceEnd implements OneArgFunction {

    public final WorkerRunner runner;
    public final boolean traceEnabled;
    public final String traceName;
    public final WorkerParams params;

    public AsyncTraceEnd(WorkerRunner runner, boolean traceEnabled, String traceName, WorkerParams params) {
        this.runner = runner;
        this.traceEnabled = traceEnabled;
        this.traceName = traceName;
        this.params = params;
    }

    @Override
    public final Object invoke(Object arg) {
        Throwable throwable = (Throwable) arg;
        if (throwable instanceof WorkerStoppedException) {
            int reason = ((WorkerStoppedException) throwable).reason;
            // Stores the reason only while stopReason still holds -256, so the first recorded
            // reason is kept and later ones are ignored.
            this.runner.stopReason.compareAndSet(-256, reason);
        }
        if (this.traceEnabled) {
            String name = this.traceName;
            if (name != null) {
                // Trace sections pair by name and cookie; the cookie is the hash of the params id,
                // so the same id always yields the same cookie.
                int hashCode = this.params.id.hashCode();
                if (Build.VERSION.SDK_INT >= 29) {
                    TraceApi29.endAsyncSection(hashCode, SharedUtils.truncate(name));
                } else {
                    String truncate = SharedUtils.truncate(name);
                    try {
                        // Below API 29, Trace.asyncTraceEnd(long, String, int) is looked up by
                        // reflection once and cached in SharedUtils; any failure is logged, not
                        // thrown.
                        Method method = SharedUtils.traceFallbackMethod;
                        if (method == null) {
                            Class<Trace> cls = Trace.class;
                            method = cls.getMethod("asyncTraceEnd", new Class[]{Long.TYPE, String.class, Integer.TYPE});
                            SharedUtils.traceFallbackMethod = method;
                        }
                        method.invoke((Object) null, new Object[]{Long.valueOf(SharedUtils.traceTagApp), truncate, Integer.valueOf(hashCode)});
                    } catch (Exception e) {
                        SharedUtils.logReflectionError("asyncTraceEnd", e);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
