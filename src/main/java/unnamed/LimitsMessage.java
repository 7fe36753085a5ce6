/*
 * Message with timeout, interval, byte-count and item-count limits, plus a flags field, built
 * around one default instance created in the static block. dynamicMethod answers numbered requests
 * such as a new instance, a builder, a layout, the default instance or the shared parser. Each
 * setter also sets its own bit in bitField to mark that field as present.
 */
package unnamed;

public final class LimitsMessage extends GeneratedMessageBase {
    private final static LimitsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField;
    private long timeoutMillis;
    private long intervalMillis;
    private long maxBytes;
    private long maxCount;
    private int flags;

    public LimitsMessage() {
    }

    public static LimitsBuilder newBuilder() {
        // Request 5 is mapped through MethodTable.ORDINAL_MAP before the switch, so which case
        // answers depends on that map.
        return (LimitsBuilder) (BuilderBase)
        DEFAULT_INSTANCE.dynamicMethod(5);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i is 1-based. Ordinals without a case go to default, and its trailing return null only
        // gives that path a value.
        switch (MethodTable.ORDINAL_MAP[i - 1]) {
            case 1:
                return new LimitsMessage();
            case 2:
                return new LimitsBuilder(DEFAULT_INSTANCE);
            case 3:
                return new MessageLayout(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", SchemaInfo.VERIFIER, "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile read skips locking once a parser exists. Rechecking under the class
                // lock means racing threads store only one DefaultParser.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (LimitsMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultParser();
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                MultiCallbackHandler.throwUnsupported();
                return null;
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration, and dynamicMethod and newBuilder both
        // read it.
        LimitsMessage instance = new LimitsMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(LimitsMessage.class, instance);
    }

    public final void setTimeoutMillis(long value) {
        // The setters use bits 2, 4, 8 and 0x10; none of them sets bit 1 or writes flags.
        bitField |= 2;
        timeoutMillis = value;
    }

    public final void setIntervalMillis(long value) {
        bitField |= 4;
        intervalMillis = value;
    }

    public final void setMaxBytes(long value) {
        bitField |= 8;
        maxBytes = value;
    }

    public final void setMaxCount(long value) {
        bitField |= 0x10;
        maxCount = value;
    }
}
