/*
 * The static initializer builds three boolean entries, each defaulting to true, from a shared
 * helper and URI. Only the conversion entry is kept in a field for later reads.
 */
package unnamed;

import android.net.Uri;

/**
 * Measurement flags.
 */
public final class MeasurementFlags {
    public static final Flag convertValueToDoubleFlag;

    static {
        Uri uri = UriProvider.getUri();
        LocaleAwareMenuHelper helper = new LocaleAwareMenuHelper(uri, true, true);
        convertValueToDoubleFlag = helper.createBooleanEntry("measurement.service.ad_impression.convert_value_to_double", true);
        helper.createBooleanEntry("measurement.service.separate_public_internal_event_blacklisting", true);
        helper.createBooleanEntry("measurement.service.ad_impression", true);
    }
}
