package unnamed;

import android.util.Log;

/** Log lines of the utility helpers (tag, message). */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
