/*
 * Defines a message type with a single int field, ivSize_, declared as field number 1, exposed
 * read-only through getIvSize(). A shared default instance is created once and registered by class
 * in the static block. handleMethod dispatches on CommonUtils.switchIndex(i) to return, by index,
 * a constant byte, null, field metadata, a new instance, a builder seeded with the default, the
 * default itself, or a lazily created shared parser. Any other index goes to
 * ErrorReporter.unsupported() and yields null.
 */
package unnamed;

public final class IvSizeParams extends ListHolder {
    public static final int IV_SIZE_FIELD_NUMBER = 1;
    private static final IvSizeParams DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int ivSize_;

    static {
        IvSizeParams params = new IvSizeParams();
        DEFAULT_INSTANCE = params;
        registerDefault(IvSizeParams.class, params);
    }

    public final int getIvSize() {
        return ivSize_;
    }

    public static IvSizeParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object handleMethod(int i) {
        MessageParser parser;
        switch (CommonUtils.switchIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The metadata pairs the default instance with an empty info string and the single
                // field name "ivSize_".
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"ivSize_"});
            case 3:
                return new IvSizeParams();
            case 4:
                return new IvSizeParamsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a fully built parser is visible
                // without locking. The second read inside the lock stops two threads that both saw
                // null from creating separate parsers.
                parser = PARSER;
                if (parser == null) {
                    synchronized (IvSizeParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                ErrorReporter.unsupported();
                return null;
        }
    }
}
