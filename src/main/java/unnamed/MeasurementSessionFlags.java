/*
 * When the class first loads, it registers measurement session flags with their defaults on a
 * channel built from UriProvider's URI. Only the background-engagement fix flag, which defaults to
 * false, is kept in a field; the return values of the other entries are discarded.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementSessionFlags
{
    public static final Flag fixBackgroundEngagementFlag;

    static {
        Uri uri = UriProvider.getUri();
        LocaleAwareMenuHelper channel = new LocaleAwareMenuHelper(uri, true, true);
        channel.createBooleanEntry("measurement.client.sessions.background_sessions_enabled", true);
        fixBackgroundEngagementFlag = channel.createBooleanEntry("measurement.client.sessions.enable_fix_background_engagement", false);
        channel.createBooleanEntry("measurement.client.sessions.immediate_start_enabled_foreground", true);
        channel.createBooleanEntry("measurement.client.sessions.enable_pause_engagement_in_background", true);
        channel.createBooleanEntry("measurement.client.sessions.session_id_enabled", true);
        // createLongEntry takes the default value first and the key second, the reverse of the
        // boolean calls.
        channel.createLongEntry(0L, "measurement.id.client.sessions.enable_fix_background_engagement");
    }
}
