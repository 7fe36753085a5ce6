/*
 * Message schema whose equality, hashing and merging all go through the unknownFields of yt6
 * messages. When it parses bytes, every field is moved into that unknown-field set. Tags are read
 * as varints through RoomFlowFactory: length-delimited fields are kept, other fields are skipped,
 * and each tag-11 group item becomes an entry keyed by its type id. makeImmutable and
 * isInitialized first clear or check state and then throw after the extension check.
 */
package unnamed;

public final class GeneratedMessageSchema implements Schema {
    public final UnknownFieldSchema unknownFieldSchema;
    public final ExtensionSchema extensionSchema;
    public final yt6 defaultInstance;

    public GeneratedMessageSchema(UnknownFieldSchema unknownFieldSchema, ExtensionSchema extensionSchema, yt6 defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // A null extension schema is rejected at construction; the unknown-field schema is not
        // checked here.
        if (extensionSchema == null) {
            throw new NullPointerException();
        } else {
            this.extensionSchema = extensionSchema;
            this.defaultInstance = defaultInstance;
        }
    }

    @Override
    public final Object newInstance() {
        // Builds a new message by taking a builder from the default instance through
        // dynamicMethod(5) and building it.
        return ((MessageBuilder) this.defaultInstance.dynamicMethod(5)).build();
    }

    @Override
    public final void makeImmutable(Object message) {
        // Calling getClass() throws NullPointerException if the schema field is null.
        this.unknownFieldSchema.getClass();
        ((yt6) message).unknownFields.d = false;
        this.extensionSchema.getClass();
        ExtensionAccess.requireExtendable(message);
        throw null;
    }

    @Override
    public final boolean equals(yt6 message, yt6 other) {
        this.unknownFieldSchema.getClass();
        // Equality compares only the unknown fields of the two messages.
        if (!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void mergeFrom(yt6 message, yt6 other) {
        ProtobufSchemaUtil.mergeUnknownFields(this.unknownFieldSchema, message, other);
    }

    @Override
    public final void mergeFrom(Object message, byte[] data, int position, int limit, ReaderState state) throws InvalidProtocolBufferException {
        yt6 typedMessage = (yt6) message;
        UnknownFieldSetLite unknownFields = typedMessage.unknownFields;
        // The static UnknownFieldSetLite.e instance is swapped for a fresh set before any writes,
        // so parsed fields never land in that static object.
        if (unknownFields == UnknownFieldSetLite.e) {
            unknownFields = UnknownFieldSetLite.newInstance();
            typedMessage.unknownFields = unknownFields;
        }
        // Each pass reads one tag varint into state.value; every reader returns the position just
        // past what it consumed.
        while (position < limit) {
            position = RoomFlowFactory.readVarint32(data, position, state);
            int tag = state.value;
            // Tag 11 is field 1 with wire type 3 (start group) in protobuf wire encoding.
            if (tag != 11) {
                // Wire type 2 marks a length-delimited field; such fields are stored in the
                // unknown-field set, and fields of every other wire type are skipped.
                if ((tag & 7) == 2) {
                    position = RoomFlowFactory.parseUnknownField(tag, data, position, limit, unknownFields, state);
                    continue;
                }
                position = RoomFlowFactory.skipField(tag, data, position, limit, state);
                continue;
            }
            // Group item: field 2 holds the type id, field 3 the payload, tag 12 ends the group.
            int typeId = 0;
            GroupValue payload = null;
            while (position < limit) {
                position = RoomFlowFactory.readVarint32(data, position, state);
                int itemTag = state.value;
                // Example: itemTag 16 is field 2 with wire type 0 and is read as the type id;
                // itemTag 26 is field 3 with wire type 2 and is read as the payload.
                int fieldNumber = itemTag >>> 3;
                int wireType = itemTag & 7;
                if (fieldNumber != 2) {
                    if (fieldNumber == 3 && wireType == 2) {
                        position = RoomFlowFactory.readMessage(data, position, state);
                        payload = (GroupValue) state.object;
                        continue;
                    }
                } else if (wireType == 0) {
                    position = RoomFlowFactory.readVarint32(data, position, state);
                    typeId = state.value;
                    continue;
                }
                // Tag 12 (field 1, wire type 4) ends the group; any other unrecognised item field
                // is skipped.
                if (itemTag == 12) {
                    break;
                }
                position = RoomFlowFactory.skipField(itemTag, data, position, limit, state);
            }
            if (payload != null) {
                // The payload is filed under a length-delimited key built from typeId, so typeId 5
                // gives key 42. A group without field 2 uses typeId 0, and a group without a
                // payload stores nothing.
                unknownFields.a(typeId << 3 | 2, payload);
            }
        }
        // A final position other than limit, such as a field that ran past the limit, throws
        // InvalidProtocolBufferException.b().
        if (position != limit) {
            throw InvalidProtocolBufferException.b();
        }
    }

    @Override
    public final int hashCode(yt6 message) {
        this.unknownFieldSchema.getClass();
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.getClass();
        ExtensionAccess.requireExtendable(message);
        throw null;
    }
}
