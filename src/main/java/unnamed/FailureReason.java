/*
 * Lists four failure reasons, each storing its number as a byte; toString prints that number with
 * the constant's name and identity hash.
 */
package unnamed;

public enum FailureReason implements NumberedEnum {
   REASON_UNKNOWN(0),
   REASON_MISSING(1),
   REASON_UPGRADE(2),
   REASON_INVALID(3);

   public final byte code;

   FailureReason(int code) {
      this.code = (byte)code;
   }

   @Override
   public final String toString() {
      return "<" + FailureReason.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number="
            + (int)this.code + " name=" + this.name() + ">";
   }
}
