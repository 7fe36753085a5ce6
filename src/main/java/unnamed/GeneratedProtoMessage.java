/*
 * Message type with one list field, which starts as the shared empty list; loading the class
 * registers a default instance.
 */
package unnamed;

public final class GeneratedProtoMessage extends GeneratedMessage {
    private static final GeneratedProtoMessage DEFAULT_INSTANCE;

    private ProtoList fieldList;

    @Override
    public final Object dynamicMethod(int i) {
        // Operations are chosen by i - 1: 0 yields byte 1, 2 a MessageInfo, 3 a new instance, 4 a
        // SavedStateWrapper around the default, and 5 the default itself. A value of 1, or
        // anything else, throws NullPointerException. For example, i = 4 gives a new instance.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new GeneratedProtoMessage();
        } else {
            if (i2 == 4) {
                return new SavedStateWrapper(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
    }

    static {
        GeneratedProtoMessage generatedProtoMessage = new GeneratedProtoMessage();
        DEFAULT_INSTANCE = generatedProtoMessage;
        GeneratedMessage.registerDefaultInstance(GeneratedProtoMessage.class, generatedProtoMessage);
    }

    public GeneratedProtoMessage() {
        ProtoList protoList = EmptyProtoList.EMPTY;
        this.fieldList = protoList;
    }
}
