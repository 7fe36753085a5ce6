/*
 * Creates one flag at class load for the stop-bundling fix, with a default of false, using the
 * content URI.
 */
package unnamed;

import android.net.Uri;

public final class ServiceFlags {
    public static final Flag fixStopBundlingFlag;

    static {
        Uri uri = UriProvider.getContentUri();
        fixStopBundlingFlag = new LocaleAwareMenuHelper(uri, true, true).getFlagNamePrefix("measurement.service.fix_stop_bundling_bug", false);
    }
}
