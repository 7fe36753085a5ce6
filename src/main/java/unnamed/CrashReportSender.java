/*
 * Crash report sender whose behaviour depends on a mode byte fixed at construction. In mode 0 it
 * writes every field of the collected report to a logger tagged CRASH_LOGGER, between start and
 * end marker lines. Then, on API 30 and later, it looks up the process's recorded exit reasons and
 * logs a readable form of the first one. Any other mode sends nothing and only logs a warning that
 * no valid sender was found.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Map;
import java.util.Iterator;
import java.util.List;

import org.acra.ACRA;
import org.acra.data.CrashReportData;
import org.acra.log.ACRALog;
import org.acra.sender.ReportSender;

public final class CrashReportSender implements ReportSender {

    /**
     * 0 selects the logging path in send; every other value selects the warning path.
     */
    public final byte mode;

    public CrashReportSender(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void send(Context context, CrashReportData collectorData) {
        switch (this.mode) {
            default:
                Object log = ACRA.log;
                String message = context.getPackageName() + " reports will NOT be sent - no valid ReportSender was found!";
                ((ACRALog) log).getClass();
                Log.w(ACRA.LOG_TAG, message);
                return;
            case 0:
                TaggedLogger logger = LogRegistry.getDefault().tagged("CRASH_LOGGER");
                Map<String, Object> map = collectorData.toMap();
                logger.log("--------  START REPORT -------------");
                // Keys are visited in whatever order the map's key set yields them. String.valueOf
                // prints a null value as the text null rather than failing.
                Iterator<String> it = map.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    logger.log(String.format("%s : %s", key, String.valueOf(map.get(key))));
                }
                logger.log("--------  END REPORT -------------\n\n\n");
                // ApplicationExitInfo only exists from API 30, so older devices stop after the
                // report dump.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Object activityManager = context.getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.getClass();
                    List<ApplicationExitInfo> list = RuntimeApi.getExitReasons((ActivityManager) activityManager);
                    list.getClass();
                    // With no recorded exits nothing more is logged; otherwise only the first
                    // entry of the list is examined.
                    if (!list.isEmpty()) {
                        ApplicationExitInfo info = list.get(0);
                        String reason;
                        // Each known reason maps to a fixed label. Signal and unknown reasons add
                        // the signal status or the raw reason code after a prefix. Crash and other
                        // reasons add the system's description text.
                        switch (info.getReason()) {
                            case ApplicationExitInfo.REASON_SIGNALED:
                                reason = NumberText.prefixed(info.getStatus(), "Killed by signal: ");
                                break;
                            case ApplicationExitInfo.REASON_LOW_MEMORY:
                                reason = "Low Memory";
                                break;
                            case ApplicationExitInfo.REASON_CRASH:
                                reason = TextConcat.concat("Crash: ", info.getDescription());
                                break;
                            case ApplicationExitInfo.REASON_ANR:
                                reason = "ANR";
                                break;
                            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                                reason = "Initialization Failure";
                                break;
                            case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
                                reason = "Permission Change";
                                break;
                            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                                reason = "Excessive Resource Usage";
                                break;
                            case ApplicationExitInfo.REASON_USER_REQUESTED:
                                reason = "User Requested";
                                break;
                            case ApplicationExitInfo.REASON_USER_STOPPED:
                                reason = "User Stopped";
                                break;
                            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                                reason = "Dependency Died";
                                break;
                            case ApplicationExitInfo.REASON_OTHER:
                                reason = TextConcat.concat("Other: ", info.getDescription());
                                break;
                            default:
                                reason = NumberText.prefixed(info.getReason(), "Unknown reason: ");
                                break;
                        }
                        logger.log("App was previously killed. Reason: " + reason);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
