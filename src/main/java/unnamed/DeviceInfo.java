/*
 * Describes one message type to a generic message runtime. A static block builds the default
 * instance and registers it. dispatch answers numbered requests with a new instance, a builder
 * over the default, a message-info object, the default itself, a lazily built shared parser, or a
 * constant byte.
 */
package unnamed;

public final class DeviceInfo extends GeneratedMessageBase
{
    private int bitField0_;
    private static final DeviceInfo DEFAULT_INSTANCE;
    /**
     * Volatile, so the double-checked locking in dispatch publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser PARSER;
    private int length;
    private int offset;

    static {
        GeneratedMessageBase.registerDefault(DeviceInfo.class, (GeneratedMessageBase)(DEFAULT_INSTANCE = new DeviceInfo()));
    }

    @Override
    public final Object dispatch(final int n) {
        // n is shifted to a zero-based index, and the mapped ORDINALS entry, not n itself, picks
        // the case.
        switch (DispatchSwitchMap.ORDINALS[n - 1]) {
            case 1: {
                return new DeviceInfo();
            }
            case 2: {
                return new DeviceInfoBuilder(DeviceInfo.DEFAULT_INSTANCE);
            }
            case 3: {
                final Object[] array = { "", "", "" };
                final DeviceInfo defaultInstance = DeviceInfo.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", array);
            }
            case 4: {
                return DeviceInfo.DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser parser;
                if ((parser = DeviceInfo.PARSER) != null) {
                    return parser;
                }
                synchronized (DeviceInfo.class) {
                    parser = DeviceInfo.PARSER;
                    // Checked again under the class lock, so two racing threads still create only
                    // one parser.
                    if (parser == null) {
                        parser = new DefaultParser();
                        DeviceInfo.PARSER = parser;
                    }
                    return parser;
                }
            }
            case 6: {
                return (byte)1;
            }
            case 7: {
                break;
            }
            default: {
                // If this call returns instead of throwing, the method falls through to return
                // null.
                Throwers.unsupported();
                break;
            }
        }
        return null;
    }
}
