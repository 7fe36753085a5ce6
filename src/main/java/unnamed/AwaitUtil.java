package unnamed;

import android.util.Log;

/** Play services vision logging: error writes a formatted line with its throwable under "Vision". */
public final class AwaitUtil {
    private AwaitUtil() {
    }

    public static void error(Throwable thrown, String format, Object... args) {
        if (Log.isLoggable("Vision", Log.ERROR)) {
            Log.e("Vision", String.format(format, args), thrown);
        }
    }
}
