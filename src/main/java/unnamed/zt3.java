package unnamed;

import android.util.Log;

import java.util.Arrays;

/** The app's debug log: i writes its arguments as one info line. */
public final class zt3 {
    private zt3() {
    }

    public static void i(Object... args) {
        Log.i("App", Arrays.toString(args));
    }
}
