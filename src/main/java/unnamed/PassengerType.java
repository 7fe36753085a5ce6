/*
 * Two passenger categories, each holding a one-letter code string, plus a shared Encoder companion
 * built with kind 16.
 */
package unnamed;

public enum PassengerType {
   Regular("R"),
   Elderly("E");

   public static final Encoder Companion = new Encoder((byte) 16);
   public final String code;

   PassengerType(String code) {
      this.code = code;
   }
}
