/*
 * Resolves a size token to a shape spec read from the composition. resolveSize consumes the
 * StateValues provided under sizeKey, then picks an entry by the token's ordinal; some entries are
 * returned as stored and some are copied with zero DpValue arguments.
 */
package unnamed;

public abstract class SizeSpecs {
   public static final StateKey sizeKey;

   static {
      StaticDefaults defaults = StaticDefaults.shapes;
      sizeKey = new StateKey(defaults, (byte)1);
   }

   public static final ColorSpec resolveSize(ComposerHost host, int token) {
      StateKey key = SizeSpecs.sizeKey;
      // The lookup needs host to be a Composer; any other ComposerHost fails this cast.
      StateValues values = (StateValues)((Composer)host).consume(key);
      // Ordinals 4 and 9 return fixed specs that ignore values, and any ordinal above 10 goes to
      // ErrorHandler.throwWithCode.
      switch (CommonUtils.ordinal(token)) {
         case 0:
            return values.extraLarge;
         case 1:
            return withDefaultSpacing(values.extraLarge);
         case 2:
            return values.extraSmall;
         case 3:
            return withDefaultSpacing(values.extraSmall);
         case 4:
            return SizeFillSpec.a;
         case 5:
            return values.large;
         case 6:
            // Copies large with zero DpValues in a different argument pattern and mask from
            // withDefaultSpacing.
            return Interpolator2.copy(values.large, new DpValue(0.0F), null, new DpValue(0.0F), 6);
         case 7:
            return withDefaultSpacing(values.large);
         case 8:
            return values.medium;
         case 9:
            return SizeWrapSpec.a;
         case 10:
            return values.small;
         default:
            ErrorHandler.throwWithCode();
            return null;
      }
   }

   public static final Interpolator2 withDefaultSpacing(Interpolator2 shape) {
      DpValue bottom = new DpValue(0.0F);
      return Interpolator2.copy(shape, (DpValue)null, new DpValue(0.0F), bottom, 3);
   }
}
