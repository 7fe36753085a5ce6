/*
 * Registers a shared default instance when the class loads and answers dynamicMethod by index: 1
 * gives byte 1, 3 message info built from the default and ConfigEntry, 4 a new instance, 5 a
 * builder and 6 the default. Index 2 and any other index throw NullPointerException.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessageBase {
   private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
   private int flags;
   private ProtoList items = ProtoArrayList.EMPTY;
   private int syntaxVersion = 1;

   static {
      ProtoMessageBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int i) {
      switch (i - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", FieldVerifiers.INSTANCE, "", ConfigEntry.class};
            return new MessageInfoData(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ConfigMessage();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
