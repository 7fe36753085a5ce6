/*
 * Operations on one message type: creating, freezing, checking, merging, comparing, hashing,
 * sizing and writing messages. It also reads them from a stream or a byte range.
 */
package unnamed;

public interface MessageCodec {
    Object newInstance();

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    void mergeFields(ListHolder target, ListHolder source);

    void writeTo(Object message, TaggedHolder writer);

    int hashCode(ListHolder message);

    int getSerializedSize(MessageBase message);

    void readFrom(Object message, RingBuffer input, ExtensionLookup extensionRegistry);

    /**
     * Reads length bytes of data starting at offset into message.
     */
    void parseFrom(Object message, byte[] data, int offset, int length, ParseState builder);

    boolean equalsMessage(ListHolder firstMessage, ListHolder secondMessage);
}
