/*
 * Pairs a SizeAnimatable with a packed long start size and gives the pair value semantics, so
 * equality, hashing and the readable string all come from both fields.
 */
package unnamed;

public final class AnimData {
   public final SizeAnimatable anim;
   /**
    * Unlike anim, this field can change; changing it after the object is stored in a hash-based
    * collection changes its hash code.
    */
   public long startSize;

   public AnimData(SizeAnimatable anim, long startSize) {
      this.anim = anim;
      this.startSize = startSize;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AnimData)) {
         return false;
      } else {
         AnimData data = (AnimData)other;
         // anim is compared by identity, not by equals, so two distinct animatables never make
         // equal pairs even when their start sizes match.
         if (this.anim != data.anim) {
            return false;
         } else {
            return SizeMath.sizeEquals(this.startSize, data.startSize);
         }
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.startSize) + this.anim.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AnimData(anim=");
      builder.append(this.anim);
      builder.append(", startSize=");
      builder.append(SizeMath.sizeToString(this.startSize));
      builder.append(")");
      return builder.toString();
   }
}
