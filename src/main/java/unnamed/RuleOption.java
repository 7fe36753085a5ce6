/*
 * Holds a message's fields and registers DEFAULT_INSTANCE with v87.j once when the class loads. m
 * dispatches on method - 1: 1 returns the byte 1, 3 a la7 built from DEFAULT_INSTANCE, 4 a new
 * instance, 5 a SavedStateWrapper and 6 DEFAULT_INSTANCE. Any other value, 2 included, reaches
 * throw null. The items and string fields start as EmptyProtoList.EMPTY and "", so a new
 * instance's getters return those rather than null.
 */
package unnamed;

public final class RuleOption extends v87 {
   private static final RuleOption DEFAULT_INSTANCE = new RuleOption();
   private int bitField;
   private int index;
   private boolean flag;
   private double amount;
   private ProtoList items = EmptyProtoList.EMPTY;
   private String isRTL = "";
   private String label = "";

   static {
      v87.j(RuleOption.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object m(int method) {
      switch(method - 1) {
       case 0:
          return (byte)1;
       case 2:
          Object[] fields = {"", "", nz6.l, "", RuleOption.class, "", "", "", ""};
          return new la7(DEFAULT_INSTANCE, "", fields);
       case 3:
          return new RuleOption();
       case 4:
          return new SavedStateWrapper(DEFAULT_INSTANCE);
       case 5:
          return DEFAULT_INSTANCE;
       default:
          throw null;
      }
   }

   public final double getAmount() {
      return this.amount;
   }

   public final String getIsRTL() {
      return this.isRTL;
   }

   public final String getLabel() {
      return this.label;
   }

   public final ProtoList getItems() {
      return this.items;
   }

   public final boolean getFlag() {
      return this.flag;
   }

   /**
    * Bits 4, 8 and 16 of bitField are tested by isBit2Set, isBit3Set and isBit4Set.
    */
   public final boolean isBit3Set() {
      return (this.bitField & 8) != 0;
   }

   public final boolean isBit4Set() {
      return (this.bitField & 16) != 0;
   }

   public final boolean isBit2Set() {
      return (this.bitField & 4) != 0;
   }

   // maps the stored value 0..4 to 1..5, anything else to 1
   public final int getIndex() {
      int result;
      switch(this.index) {
       case 1:
          result = 2;
          break;
       case 2:
          result = 3;
          break;
       case 3:
          result = 4;
          break;
       case 4:
          result = 5;
          break;
       default:
          result = 0;
      }

      // Both a stored 0 and an out-of-range value leave result at 0, so getIndex never returns 0:
      // index 3 gives 4, and index 7 gives 1.
      return result == 0 ? 1 : result;
   }
}
