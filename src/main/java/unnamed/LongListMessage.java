/*
 * Message holding one optional int value and a list of longs; bit 0 of bitField0 tracks whether
 * the value is present. A shared default instance is created and registered with the v87 base
 * class when the class loads. The static helpers change a message in place.
 */
package unnamed;

import java.util.List;

public final class LongListMessage extends v87 {
    private static final LongListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int value;

    public final List getValuesList() {
        return this.values;
    }

    private ProtoLongList values;

    static {
        LongListMessage instance = new LongListMessage();
        DEFAULT_INSTANCE = instance;
        v87.j(LongListMessage.class, instance);
    }

    public LongListMessage() {
        this.values = ArrayProtoLongList.EMPTY;
    }

    public static LongListMessageBuilder newBuilder() {
        return (LongListMessageBuilder) DEFAULT_INSTANCE.d();
    }

    public static void addAllValues(LongListMessage message, List iterable) {
        ProtoLongList protoLongList = message.values;
        // An immutable list is replaced by a copy whose capacity is twice its size before values
        // are appended, so 4 values get room for 8. A mutable list is appended to directly.
        if (!((ProtoList) protoLongList).isMutable) {
            int size = protoLongList.size();
            protoLongList = ((ArrayProtoLongList) protoLongList).copyWithCapacity(size << 1);
            message.values = protoLongList;
        }
        ProtoHelpers.addAll(protoLongList, iterable);
    }

    public static void setValue(LongListMessage message, int i) {
        message.bitField0 |= 1;
        message.value = i;
    }

    @Override
    public final Object m(int i) {
        // The operation code is shifted down by one. Code 1 yields the byte 1, 3 a la7 built from
        // the default instance, 4 a fresh message, 5 a builder over the default instance, and 6
        // the default instance itself; other codes throw.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LongListMessageBuilder(DEFAULT_INSTANCE);
                }
                return new LongListMessage();
            }
            Object[] objects = {"", "", ""};
            return new la7(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    public final int getValue() {
        return this.value;
    }

    public final long getValueAt(int i) {
        return ((ArrayProtoLongList) this.values).getLong(i);
    }

    public final boolean hasValue() {
        return (this.bitField0 & 1) != 0;
    }
}
