/*
 * Decides once per process whether the Google Play services package is present and passes two
 * z62.d checks, and caches the outcome in static fields. isAvailable then returns true if that
 * check passed, or on any build whose type is not user.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GooglePlayServicesChecker {
    public static boolean hasChecked = false;
    public static boolean isGooglePlayAvailable = false;
    public static final int successCode = 0;
    public static final AtomicBoolean checkInProgress = new AtomicBoolean();
    public static final AtomicBoolean warningShown = new AtomicBoolean();

    public static boolean isAvailable(Context context) {
        if (!hasChecked) {
            try {
                PackageInfo info = gk6.a(context).e(64, "com.google.android.gms");
                z62.a(context);
                // Available only when info exists, z62.d(info, false) is false and z62.d(info,
                // true) is true.
                if (info == null || z62.d(info, false) || !z62.d(info, true)) {
                    isGooglePlayAvailable = false;
                } else {
                    isGooglePlayAvailable = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", e);
            } finally {
                // The finally block marks the check done even when the lookup fails, so later
                // calls reuse the cached flag without looking again.
                hasChecked = true;
            }
        }
        // On non-user builds such as eng or userdebug the result is true whatever the check found.
        if (isGooglePlayAvailable || !"user".equals(Build.TYPE)) {
            return true;
        }
        return false;
    }
}
