/*
 * Value object holding one packed color that the constructor always sets to Color2.Unspecified.
 * Equality goes through PackedLongs.areEqual, and toString prints a fixed rippleAlpha of null.
 */
package unnamed;

public final class RippleConfiguration {
   public final long color;

   public RippleConfiguration() {
      long unspecified = Color2.Unspecified;
      this.color = unspecified;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof RippleConfiguration) {
         long ownColor = this.color;
         long otherColor = ((RippleConfiguration)other).color;
         if(PackedLongs.areEqual(ownColor, otherColor)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Multiplying by 31 keeps the hash in line with a one-field value class.
      return Long.hashCode(this.color) * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("RippleConfiguration(color=");
      builder.append(Color2.colorToString(this.color));
      builder.append(", rippleAlpha=null)");
      return builder.toString();
   }
}
