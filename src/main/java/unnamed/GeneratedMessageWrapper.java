/*
 * Builder for a GeneratedMessage that adds nothing to MessageBuilder.
 */
package unnamed;

public final class GeneratedMessageWrapper extends MessageBuilder {
    public GeneratedMessageWrapper(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
