/*
 * Registers measurement audience flags with a FlagFactory bound to the measurement content URI and
 * keeps three of them as static boolean flags, all defaulting to false. The flags are created
 * once, in the static initializer, when the class first loads.
 */
package unnamed;

import android.net.Uri;

public final class AudienceFlags {
   public static final Flag refreshEventCountFilters;
   public static final Flag useBundleEndTimestamp;
   public static final Flag useBundleTimestamp;

   static {
      Uri uri = MeasurementUris.contentUri();
      FlagFactory factory = new FlagFactory(uri, true, true);
      factory.createBoolean("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
      refreshEventCountFilters = factory.createBoolean("measurement.audience.refresh_event_count_filters_timestamp", false);
      useBundleEndTimestamp = factory.createBoolean("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
      useBundleTimestamp = factory.createBoolean("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
   }
}
