/*
 * A message schema that works only on a message's UnknownFields set: hashing, equality and merging
 * are delegated to that set, and the serialized size is summed from its entries and cached.
 * toImmutable gets an instance through the default instance's dynamicMethod with code 4 or 5.
 * makeImmutable, both parse methods and isInitialized each end by throwing the exception that
 * TextUtils2.notSupported builds, after whatever preparation they do first.
 */
package unnamed;

public final class UnknownFieldSetSchema implements FieldSchema {
    public final MessageInfo messageInfo;
    public final MessagePrototype defaultInstance;

    public UnknownFieldSetSchema(MessageInfo messageInfo, MessagePrototype defaultInstance) {
        ExtensionSupport extensionSupport = SchemaDefaults.DEFAULT;
        this.messageInfo = messageInfo;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final int computeHashCode(LiteMessage message) {
        return ((UnknownFields) message.unknownFields).hashCode();
    }

    @Override
    public final int computeSerializedSize(LiteMessage message) {
        UnknownFields unknownFields = (UnknownFields) message.unknownFields;
        int i2 = unknownFields.memoizedSize;
        // -1 means the size has not been computed yet
        if (i2 == -1) {
            // Each entry's field number is its tag shifted right by three, dropping the low three
            // bits, so tag 42 gives field 5; its size is twice the varint size of 8, plus those of
            // 16 and the field number, plus TextUtils2.sum of the value's byte length twice and
            // the varint size of 24.
            int i3 = 0;
            for (int i4 = 0; i4 < unknownFields.count; i4++) {
                int i5 = unknownFields.tags[i4] >>> 3;
                ByteData data = (ByteData) unknownFields.values[i4];
                int t = VarintSizes.sizeOf(8) << 1;
                int r = VarintSizes.sizeOf(16);
                int r2 = VarintSizes.sizeOf(i5) + r;
                int r3 = VarintSizes.sizeOf(24);
                int i6 = data.size();
                i3 += t + r2 + TextUtils2.sum(i6, i6, r3);
            }
            // Stored so that later calls return the size without running the loop again.
            unknownFields.memoizedSize = i3;
            return i3;
        }
        return i2;
    }

    @Override
    public final LiteMessage toImmutable() {
        MessagePrototype prototype = this.defaultInstance;
        if (prototype instanceof LiteMessage) {
            // A prototype that is itself a message is asked for code 4, and that result is
            // returned as is.
            return (LiteMessage) ((LiteMessage) prototype).dynamicMethod(4);
        }
        LiteMessageBuilder builder = (LiteMessageBuilder) ((LiteMessage) prototype).dynamicMethod(5);
        boolean mutable = builder.instance.isMutable();
        LiteMessage instance = builder.instance;
        // An already immutable builder instance is returned directly; otherwise it is made
        // immutable first and then returned.
        if (!mutable) {
            return instance;
        }
        instance.makeImmutable();
        return builder.instance;
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.messageInfo.getClass();
        UnknownFields unknownFields = ((LiteMessage) obj).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        ExtensionSupport extensionSupport = SchemaDefaults.DEFAULT;
        throw TextUtils2.notSupported(obj);
    }

    @Override
    public final void mergeFrom(Object obj, Object obj2) {
        SchemaUtil.mergeUnknownFields(obj, obj2);
    }

    @Override
    public final void mergeFromBytes(Object obj, byte[] bArr, int i, int i2, ParseRegisters registers) {
        LiteMessage message = (LiteMessage) obj;
        // The shared EMPTY set is swapped for a fresh one before the throw below, so the message
        // is left holding its own set and EMPTY stays unchanged.
        if (((UnknownFields) message.unknownFields) == UnknownFields.EMPTY) {
            message.unknownFields = UnknownFields.create();
        }
        throw TextUtils2.notSupported(obj);
    }

    @Override
    public final void mergeFromStream(Object obj, InputReader reader) {
        throw TextUtils2.notSupported(obj);
    }

    @Override
    public final boolean isInitialized(Object obj) {
        throw TextUtils2.notSupported(obj);
    }

    @Override
    public final boolean unknownFieldsEqual(LiteMessage message, LiteMessage other) {
        return ((UnknownFields) message.unknownFields).equals(other.unknownFields);
    }
}
