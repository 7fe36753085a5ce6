/*
 * A message type with two string fields, title and description, whose presence is recorded in
 * bitField. One DEFAULT_INSTANCE is created and registered with GeneratedMessageBase when the
 * class is initialized. dispatchByCase answers numbered requests by mapping the number through
 * MethodIndex.ORDINALS. Depending on the number, it returns a new instance, a builder, message
 * info, the default instance, a byte or a lazily created parser.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessageBase {

    private static volatile MessageParser PARSER;
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private String title = "";
    private String description = "";

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageLiteBuilder newBuilder() {
        return (MessageLiteBuilder) (q47) DEFAULT_INSTANCE.dispatchByCase(5);
    }

    @Override
    public final Object dispatchByCase(int method) {
        // method is one-based, so ORDINALS is indexed at method - 1. Unmatched ordinals go to
        // ErrorReporter.throwUnsupported and otherwise return null.
        switch (MethodIndex.ORDINALS[method - 1]) {
            case 3:
                Object[] objectArray;
                s77 rawMessageInfo;
                ProtoConfigMessage protoConfigMessage;
                objectArray = new Object[]{"", "", ""};
                protoConfigMessage = ProtoConfigMessage.DEFAULT_INSTANCE;
                rawMessageInfo = new s77(protoConfigMessage, "", objectArray);
                return rawMessageInfo;
            case 1:
                return new ProtoConfigMessage();
            case 5:
                // This ordinal falls through to the parser code after the switch.
                break;
            case 2:
                MessageLiteBuilder messageLiteBuilder = new MessageLiteBuilder(getDefaultInstance());
                return messageLiteBuilder;
            case 7:
                MessageParser messageParser = null;
                return messageParser;
            case 4:
                ProtoConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return defaultInstance;
            case 6:
                Byte b = Byte.valueOf((byte) 1);
                return b;
            default:
                ErrorReporter.throwUnsupported();
                MessageParser parser = null;
                return parser;
        }

        MessageParser parser = ProtoConfigMessage.PARSER;
        // The volatile field is read without a lock, then read again inside the class lock, so
        // only one DefaultParser is ever stored.
        if (parser == null) {
            Object parserInstance;
            synchronized (ProtoConfigMessage.class) {
                parserInstance = ProtoConfigMessage.PARSER;
                if (parserInstance == null) {
                    parserInstance = new DefaultParser();
                    ProtoConfigMessage.PARSER = (MessageParser) parserInstance;
                }
            }
            return parserInstance;
        }
        return parser;
    }

    public final void setTitle(String value) {
        // getClass throws NullPointerException for null before bitField or title is changed.
        value.getClass();
        this.bitField |= 1;
        this.title = value;
    }

    public final void setDescription(String value) {
        // Bit 2 marks description as set, as bit 1 does for title.
        this.bitField |= 2;
        this.description = value;
    }

    static {
        ProtoConfigMessage messageLite;
        messageLite = new ProtoConfigMessage();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageBase.registerDefault(ProtoConfigMessage.class, messageLite);
    }
}
