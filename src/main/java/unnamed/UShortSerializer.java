/*
 * Serializes UShort values as inline 16-bit shorts under the "kotlin.UShort" primitive descriptor,
 * shared through INSTANCE.
 */
package unnamed;

public final class UShortSerializer implements Serializer2 {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final PrimitiveDescriptor descriptor = Intrinsics.primitiveDescriptor(SerialKinds.PRIMITIVE, "kotlin.UShort");

    @Override // unnamed.Serializer2
    public final void serialize(Encoder encoder, Object obj) {
        UShort uShort = (UShort) obj;
        // The raw short bits are written unchanged, so 65535 travels as -1 and deserialize
        // restores the same bits.
        encoder.encodeInline(descriptor).encodeShort(uShort.data);
    }

    @Override // unnamed.Serializer2
    public final Object deserialize(Decoder decoder) {
        short data = decoder.decodeInline(descriptor).decodeShort();
        return new UShort(data);
    }

    @Override // unnamed.Serializer2
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
