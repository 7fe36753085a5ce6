/*
 * Registers measurement collection flags with a FlagFactory on the measurement content URI and
 * keeps one, sdkReferrerFlag, which defaults to false.
 */
package unnamed;

import android.net.Uri;

public final class CollectionFlags {
   public static final Flag sdkReferrerFlag;

   static {
      Uri uri = MeasurementUris.contentUri();
      FlagFactory factory = new FlagFactory(uri, true, true);
      factory.createBoolean("measurement.sdk.collection.enable_extend_user_property_size", true);
      sdkReferrerFlag = factory.createBoolean("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
      // createLong takes its default value before the flag name, the reverse of createBoolean's
      // argument order.
      factory.createLong(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
   }
}
