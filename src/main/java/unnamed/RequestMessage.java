/*
 * Protocol-buffer-lite style message with an optional item, a config and a repeated list. The
 * runtime reaches construction, builder creation, schema info, the default instance and the parser
 * through dynamicMethod. One DEFAULT_INSTANCE is registered when the class loads, and the parser
 * is created lazily and shared.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestMessage extends GeneratedMessageBase {
   /**
    * volatile so the double-checked creation in dynamicMethod hands other threads a fully built
    * parser.
    */
   private static volatile MessageParser PARSER;
   private static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();
   private int bitField0;
   private LimitsMessage item;
   private Config config;
   private GrowableList items = Lists.EMPTY;

   static {
      GeneratedMessageBase.registerDefaultInstance(RequestMessage.class, DEFAULT_INSTANCE);
   }

   public static Builder newBuilder() {
      return (Builder)(MessageLite)DEFAULT_INSTANCE.dynamicMethod(5);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The argument is first translated through MethodSwitchMap.methods, so the case labels are
      // not the raw numbers passed in; a value mapping to no case reaches throwUnsupported.
      switch(MethodSwitchMap.methods[method - 1]) {
      case 1:
         return new RequestMessage();
      case 2:
         return new Builder(DEFAULT_INSTANCE);
      case 3: {
         Object[] fields = new Object[]{"", "", "", "", ItemMessage.class};
         RequestMessage defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", fields);
      }
      case 4:
         return DEFAULT_INSTANCE;
      case 5: {
         MessageParser parser = PARSER;
         if(parser == null) {
            synchronized(RequestMessage.class) {
               // Re-reading inside the lock stops two threads that both saw null from each
               // creating a parser.
               MessageParser created = PARSER;
               if(created == null) {
                  created = new DefaultParser();
                  PARSER = created;
               }

               return created;
            }
         }

         return parser;
      }
      case 6:
         return Byte.valueOf((byte)1);
      case 7:
         return null;
      default:
         MultiCallbackHandler.throwUnsupported();
         return null;
      }
   }

   public final void setItem(LimitsMessage item) {
      this.item = item;
      // Bit 0 of bitField0 records that item was set, so its presence can be told apart from a
      // default.
      this.bitField0 |= 1;
   }

   public final void addAllItems(ArrayList values) {
      GrowableList current = this.items;
      // A shared immutable list, such as the initial Lists.EMPTY, is first replaced by a mutable
      // copy: capacity 10 when empty, otherwise double the size, e.g. 4 items give capacity 8.
      if(!current.isMutable()) {
         int size = current.size();
         this.items = current.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
      }

      LiteMessage.addAll(values, this.items);
   }
}
