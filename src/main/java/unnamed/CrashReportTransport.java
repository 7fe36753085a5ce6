/*
 * Implements several callback interfaces in one class, and the byte kind picks the behaviour where
 * methods differ. Five shared instances carry kinds 18 to 22, and the builder constructor fixes
 * kind 10. The database transform lists the transport contexts that still have events. The task
 * continuation logs whether a report was enqueued and deletes its file. getTransport picks one of
 * three TransportRegistrar factories. The static helpers build a message from their arguments and
 * always throw.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.datatransport.TransportRegistrar;

import hk.gov.teldavia.mymaphk.activity.SplashScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class CrashReportTransport implements
        ComponentFactory, TaskContinuation, DatabaseFunction, ElementFilter, ErrorCallback, StateCheck {

    public static final CrashReportTransport modeA = new CrashReportTransport((byte) 18);
    public static final CrashReportTransport modeB = new CrashReportTransport((byte) 19);
    public static final CrashReportTransport modeC = new CrashReportTransport((byte) 20);
    public static final CrashReportTransport modeD = new CrashReportTransport((byte) 21);
    public static final CrashReportTransport modeE = new CrashReportTransport((byte) 22);

    public final byte kind;

    public CrashReportTransport(byte kind) {
        this.kind = kind;
    }

    public CrashReportTransport(FirebaseCrashlyticsBuilder builder) {
        this.kind = 10;
    }

    /**
     * Accepts every element, but the cast throws ClassCastException if the argument is not a
     * FilterElement.
     */
    @Override
    public final boolean apply(Object argument) {
        FilterElement element = (FilterElement) argument;
        return true;
    }

    /**
     * Errors are ignored.
     */
    @Override
    public final void onError(Exception exception) {}

    @Override
    public final Object transform(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        // The join drops contexts with no events, and DISTINCT keeps one row per context even when
        // many events point at it.
        Cursor queryCursor = db.rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras "
                        + "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]);
        try {
            ArrayList result = new ArrayList();
            while (queryCursor.moveToNext()) {
                ParseResult builder = Node.builder();
                builder.setBackendName(queryCursor.getString(1));
                builder.priority = Priorities.fromValue(queryCursor.getInt(2));
                String encoded = queryCursor.getString(3);
                // Extras are stored Base64-encoded, and a null column gives null extras rather
                // than an empty array.
                builder.extras = encoded == null ? null : Base64.decode(encoded, 0);
                result.add(builder.build());
            }
            return result;
        } finally {
            // The cursor is closed even if building a row throws.
            queryCursor.close();
        }
    }

    /**
     * Kind 11 gives false, and every other kind, including all five shared instances, gives true.
     */
    public final boolean isEnabled() {
        switch (kind) {
            case 11:
                return false;
            default: {
                // Reads the splash screen's static state; the answer is always true here
                int flag = SplashScreenActivity.FLAG_NONE;
                return true;
            }
        }
    }

    @Override
    public final Object getTransport(FirebaseCrashlyticsBuilder builder) {
        // Kinds 24 and 25 pick c and b, and every other kind, including 10 and 18 to 22, falls
        // back to a.
        switch (kind) {
            case 24: {
                return TransportRegistrar.c(builder);
            }
            case 25: {
                return TransportRegistrar.b(builder);
            }
            default: {
                return TransportRegistrar.a(builder);
            }
        }
    }

    @Override
    public final Object onReportEnqueued(AwaitableTask task) {
        if (task.isSuccessful()) {
            ReportResult report = (ReportResult) task.getResult();
            DefaultSpec a0Log = DefaultSpec.logger;
            a0Log.debug("Crashlytics report successfully enqueued to DataTransport: " + report.reportId);
            File reportFile = report.reportFile;
            // A failed delete is only logged as a warning, and the method still returns true
            // because the enqueue itself succeeded.
            if (reportFile.delete()) {
                a0Log.debug("Deleted report file: " + reportFile.getPath());
            } else {
                a0Log.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return true;
        }
        // On failure the task's exception is logged, false is returned and the report file is
        // kept.
        Log.w("FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    /**
     * The message is suffix, index, val2, size and then ")." in that order. For example,
     * indexError(5, 3, " > ", "at ") throws with "at 5 > 3).".
     */
    public static void indexError(int index, int size, Object val2, String suffix) {
        throw new IndexOutOfBoundsException(
                new StringBuilder(suffix).append(index).append(val2).append(size).append((Object) ").").toString());
    }

    public static void illegalArgument(Object a, Object b, String message) {
        throw new IllegalArgumentException(
                new StringBuilder(message).append(a).append(b).toString());
    }

    public static void unsupportedOperation(Object val, String message) {
        throw new UnsupportedOperationException(
                new StringBuilder(message).append(val).toString());
    }

    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void illegalArgumentWithValues(String prefix, Object a, int b, Object c, int d) {
        String msg = new StringBuilder(prefix).append(a).append(b).append(c).append(d).toString();
        throw new IllegalArgumentException(msg);
    }

    /**
     * A closing parenthesis follows the three values in the ValueFormatException message.
     */
    public static void throwWrapped(String prefix, Object a, Object b, Object c) {
        throw new ValueFormatException(
                new StringBuilder(prefix).append(a).append(b).append(c).append(')').toString());
    }

    /**
     * The given cause is kept as the cause of the RuntimeException.
     */
    public static void throwRuntime(String prefix, Object val, Throwable cause) {
        throw new RuntimeException(
                new StringBuilder(prefix).append(val).toString(), cause);
    }

    public static void throwIllegalArgument(Object val, String message) {
        String built = new StringBuilder(message).append(val).toString();
        throw new IllegalArgumentException(built.toString());
    }
}
