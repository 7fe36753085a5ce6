/*
 * Protobuf-lite style message: a single shared default instance is created and registered when the
 * class loads. parseFrom parses from that default, and dispatch answers generated-code requests by
 * index: a byte 1 flag, message info, new instances, a builder, the default instance or a parser
 * created on first use.
 */
package unnamed;

public final class SerializedMessage extends ListHolder {
    private static final SerializedMessage DEFAULT_INSTANCE;
    static {
        SerializedMessage defaultInstance = new SerializedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefault(SerializedMessage.class, defaultInstance);
    }

    /**
     * volatile, so the double-checked creation in dispatch publishes a fully built parser to other
     * threads.
     */
    private static volatile w64 PARSER;

    public static SerializedMessage parseFrom(CodedInput input, sl1 extensionRegistry) throws mk2 {
        return (SerializedMessage) parseMessage(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final Object dispatch(int method) {
        // The incoming method value is first mapped through StringTemplates.toIndex, and the cases
        // match that index, not the raw argument.
        switch (StringTemplates.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new SerializedMessage();
            case 4:
                 return new GeneratedMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the field is read again under the class lock so that
                // only one GeneratedParser is ever created.
                w64 parser = PARSER;
                if (parser == null) {
                    synchronized (SerializedMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        // Any index not handled above goes to MultiCallbackHandler.throwUnsupported.
        MultiCallbackHandler.throwUnsupported();
        return null;
    }
}
