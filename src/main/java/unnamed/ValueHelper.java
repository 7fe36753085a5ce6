/*
 * Builds an Options that differs from a given one only in the arguments that carry a value, and
 * reuses the given instance when nothing would change. Each argument has a keep-current sentinel:
 * Integer.MIN_VALUE for threads, uploadThrottle and enableNamedPipes, and 0 for throttleBps. For
 * the object arguments the sentinel is null, and for flags it is having no bit of the mask
 * constant set.
 */
package unnamed;

public abstract class ValueHelper {
   public static final int DEFAULT_INT = 0;
   /**
    * Taken from UnitValues.UNSET during class initialization.
    */
   public static final long DEFAULT_LONG;

   static {
      UnitType[] types = UnitValues.TYPES;
      DEFAULT_LONG = UnitValues.UNSET;
   }

   public static final Options copyWith(Options options, int threads, int uploadThrottle, long flags, CharsetSpec outputCharset, LocaleSpec outputLocale, Timezone outputTimezone, int throttleBps, int enableNamedPipes, Extra extra) {
      // Fast path: returns the same instance when every argument is a sentinel or equals the
      // current value, with flags compared through UnitValues.sameValue.
      if (threads == Integer.MIN_VALUE || threads == options.numThreads) {
         UnitType[] types = UnitValues.TYPES;
         if (((flags & 1095216660480L) == 0L || UnitValues.sameValue(flags, options.flags)) && (outputCharset == null || outputCharset.equals(options.outputCharset)) && (uploadThrottle == Integer.MIN_VALUE || uploadThrottle == options.uploadThrottle) && (outputLocale == null || outputLocale.equals(options.outputLocale)) && (outputTimezone == null || outputTimezone.equals(options.outputTimezone)) && (throttleBps == 0 || throttleBps == options.throttleBps) && (enableNamedPipes == Integer.MIN_VALUE || enableNamedPipes == options.enableNamedPipes) && (extra == null || extra.equals(options.extra))) {
            return options;
         }
      }

      UnitType[] types = UnitValues.TYPES;
      long newFlags = (flags & 1095216660480L) == 0L ? options.flags : flags;
      CharsetSpec newCharset = outputCharset == null ? options.outputCharset : outputCharset;
      int newThreads = threads == Integer.MIN_VALUE ? options.numThreads : threads;
      int newUploadThrottle = uploadThrottle == Integer.MIN_VALUE ? options.uploadThrottle : uploadThrottle;
      LocaleSpec currentLocale = options.outputLocale;
      LocaleSpec newLocale;
      // Equivalent to keeping the current locale when outputLocale is null, including when both
      // are null.
      if (currentLocale != null && outputLocale == null) {
         newLocale = currentLocale;
      } else {
         newLocale = outputLocale;
      }

      Timezone newTimezone = outputTimezone == null ? options.outputTimezone : outputTimezone;
      int newThrottleBps = throttleBps == 0 ? options.throttleBps : throttleBps;
      int newNamedPipes = enableNamedPipes == Integer.MIN_VALUE ? options.enableNamedPipes : enableNamedPipes;
      Extra newExtra = extra == null ? options.extra : extra;
      return new Options(newThreads, newUploadThrottle, newFlags, newCharset, newLocale, newTimezone, newThrottleBps, newNamedPipes, newExtra);
   }

}
