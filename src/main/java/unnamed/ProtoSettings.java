/*
 * Holds a settings message with a count, a nested config, three flags and a name, plus a bit mask
 * of fields that were set. A single default instance is made and registered when the class loads,
 * and invokeOperation hands out that default, new instances, builders or the field layout by
 * numeric code.
 */
package unnamed;

public final class ProtoSettings extends ProtoMessageBase {

    private static final ProtoSettings DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    private ConfigMessage config_;
    private boolean enabled_;
    private boolean active_;
    private boolean visible_;
    private String name_ = "";

    public static void setName(ProtoSettings protoSettings, String str) {
        // Bit value 2 records that the name was set; hasBitField0 and hasFlagBit5 read bits 1 and
        // 32.
        protoSettings.bitField0_ |= 2;
        protoSettings.name_ = str;
    }

    public final int getCount() {
        return this.count_;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage configMessage = this.config_;
        // An unset config reads as the config default instance, never null.
        return configMessage == null ? ConfigMessage.getDefaultInstance() : configMessage;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasEnabled() {
        return this.enabled_;
    }

    public final boolean hasActive() {
        return this.active_;
    }

    public final boolean hasVisible() {
        return this.visible_;
    }

    public final boolean hasBitField0() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasFlagBit5() {
        return (this.bitField0_ & 32) != 0;
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object invokeOperation(int i) {
        // Codes are shifted down by one: 1 gives byte 1, 3 the field layout, 4 a new message, 5 a
        // builder, 6 the default; any other code throws a NullPointerException.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoSettings();
            }
            Object[] fieldInfo = {"", "", "", "", "", "", ""};
            return new VersionedDirectedGraph(DEFAULT_INSTANCE, "", fieldInfo);
        }
        return (byte) 1;
    }

    static {
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        ProtoMessageBase.registerDefaultInstance(ProtoSettings.class, protoSettings);
    }
}
