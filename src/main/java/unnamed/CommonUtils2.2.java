package unnamed;

import android.os.Bundle;

/**
 * The rest of the merged CommonUtils2: its saved-state role (SavedStateRegistryController's
 * getRequiredBundle), which waits on ErrorReporter. It moves into CommonUtils2.java when that
 * compiles.
 */
public abstract class CommonUtils2 {

   public static final Bundle getRequiredBundle(Bundle bundle, String key) {
      Bundle saved = bundle.getBundle(key);
      if(saved != null) {
         return saved;
      }

      ErrorReporter.report(CoreElementConverter3.concatThree("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
      return null;
   }
}
