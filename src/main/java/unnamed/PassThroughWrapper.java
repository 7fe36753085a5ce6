/*
 * MessageBuilder subclass that adds nothing; it only hands its source to the superclass
 * constructor.
 */
package unnamed;

public final class PassThroughWrapper extends MessageBuilder {
   public PassThroughWrapper(MessageSource source) {
      super(source);
   }
}
