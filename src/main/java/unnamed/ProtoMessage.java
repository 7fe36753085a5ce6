/*
 * A generated message type with string and int fields whose one default instance is created and
 * registered in the static block. The runtime reaches it through numbered dynamicMethod requests.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage {
    private String name = "";
    private int size;
    private String mimeType = "";
    private String etag = "";
    private String checksum = "";
    private int bitField0;

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke) {
            case 4:
                return new ProtoMessage();
            case 5:
                return new SavedStateWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", ""}
                );
            case 1:
                return (byte) 1;
            default:
                throw null;
        }
    }

    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        // The instance must be registered here, before getDefaultInstance or dynamicMethod can
        // hand it out.
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return name;
    }

    public final int getSize() {
        return size;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getChecksum() {
        return checksum;
    }
}
