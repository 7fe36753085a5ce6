package unnamed;

import android.util.Log;

import java.util.Arrays;

/** The app's debug log: info writes its arguments as one info line. */
public final class InfoLogger {
    private InfoLogger() {
    }

    public static void info(Object... args) {
        Log.i("App", Arrays.toString(args));
    }
}
