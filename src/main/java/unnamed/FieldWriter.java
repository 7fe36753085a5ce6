/*
 * Declares a sink that receives one message field at a time, with typed write methods keyed by a
 * descriptor and an int index, plus tag, group and nested-message writes; getFieldMapping returns
 * an Encoder2 for a primitive descriptor.
 */
package unnamed;

public interface FieldWriter {

    /**
     * Implementations that do not override this accept every field.
     */
    default boolean canWriteField(Descriptor Descriptor) {
        return true;
    }

    void writeBool(Descriptor descriptor, int i, boolean z);

    void writeChar(PrimitiveDescriptor descriptor, int i, char c);

    void writeDouble(PrimitiveDescriptor descriptor, int i, double d);

    void writeFloat(PrimitiveDescriptor descriptor, int i, float f);

    void writeInt16(PrimitiveDescriptor descriptor, int i, short s);

    void writeInt64(PrimitiveDescriptor descriptor, int i, long j);

    void writeInt8(PrimitiveDescriptor descriptor, int i, byte b);

    void writeMessage(Descriptor Descriptor, int i, Serializer2 Serializer2, Object obj);

    void writeMessageNoTag(Descriptor Descriptor, int i, Serializer2 Serializer2, Object obj);

    void writeString(Descriptor Descriptor, int i, String str);

    void writeTag(int i, int i2, Descriptor Descriptor);

    void startGroup(Descriptor Descriptor);

    Encoder2 getFieldMapping(PrimitiveDescriptor descriptor, int i);
}
