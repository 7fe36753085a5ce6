/*
 * Holds a message with an int version and a ByteData payload, registers a shared default instance
 * with ListHolder, and answers ListHolder's generic requests through dynamicMethod. Builders and
 * parsing both start from DEFAULT_INSTANCE, and the parser object is created lazily on first
 * request and then shared.
 */
package unnamed;

public final class KeyValueMessage extends ListHolder {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Declared before the static block, so it is already constructed when the block registers it.
     */
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    private int version_;
    /**
     * Starts as ByteData.EMPTY so getKeyValue returns a non-null value until setKeyValue stores
     * something else.
     */
    private ByteData keyValue_ = ByteData.EMPTY;

    static {
        KeyValueMessage instance = DEFAULT_INSTANCE;
        ListHolder.registerDefaultInstance(KeyValueMessage.class, instance);
    }

    public static KeyValueMessageBuilder newBuilder() {
        return (KeyValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueMessage parseFrom(ByteData input, ExtensionLookup ab) throws InvalidMessageException {
        return (KeyValueMessage) ListHolder.parseFrom(DEFAULT_INSTANCE, input, ab);
    }

    @Override
    public final Object dynamicMethod(int index) {
        int x = StringTemplates.ordinalOf(index);
        switch (x) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                String info = "";
                Object[] list = {"version_", "keyValue_"};
                KeyValueMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoInfo(defaultInstance, info, list);
            case 3:
                return new KeyValueMessage();
            case 4:
                return new KeyValueMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the volatile field is read once without locking, then
                // re-read under the class lock so that concurrent first callers end up sharing one
                // parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    Class<KeyValueMessage> class_ = KeyValueMessage.class;
                    synchronized (class_) {
                        MessageParser parser2 = PARSER;
                        if (parser2 != null) {
                            parser = parser2;
                        } else {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            default:
                // Requests outside the handled ordinals reach here; null is returned only if
                // fail() returns normally.
                MultiCallbackHandler.fail();
                return null;
        }
    }

    public final ByteData getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final void setKeyValue(LiteralByteData value) {
        this.keyValue_ = value;
    }

    public final void clearVersion() {
        this.version_ = 0;
    }
}
