/*
 * Stores protobuf unknown fields as parallel arrays of wire tags and values, with count entries in
 * use. addField appends only while the store is mutable, growing both arrays. getSerializedSize
 * walks the entries by wire type and memoizes the total, and writeTo emits the same entries in
 * order, recursing into nested stores for groups. equals and hashCode look only at count and the
 * first count tags and values.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldStore {
    /**
     * Shared empty store; it is not mutable, so addField on it goes to throwUnsupported.
     */
    public static final UnknownFieldStore EMPTY = new UnknownFieldStore(0, new int[0], new Object[0], false);

    public int count;

    public int[] tags;

    public Object[] values;

    /**
     * -1 means not yet computed; once set, getSerializedSize returns it without walking the
     * entries.
     */
    public int memoizedSize = -1;

    public boolean mutable;


    /**
     * Grows only when capacity exceeds the tag array's length, to the largest of 1.5 times count,
     * capacity and 8. For example, count 10 needing 11 gives 15, and count 2 needing 3 gives 8.
     * Both arrays are copied to the same new length.
     */
    public final void ensureCapacity(int capacity) {
        if (capacity > tags.length) {
            int newCapacity = count / 2;
            newCapacity += count;
            if (newCapacity < capacity) {
                newCapacity = capacity;
            }
            if (newCapacity < 8) {
                newCapacity = 8;
            }

            tags = Arrays.copyOf(tags, newCapacity);
            values = Arrays.copyOf(values, newCapacity);
        }
    }

    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            // The low three bits give the wire type and the rest give the field number; for
            // example, tag 26 is field 3 with type 2.
            int fieldNumber = tag >>> 3;
            switch(tag & 7) {
                case 0: {
                    long value = (Long) values[i];
                    // Varint: tag size plus the value's unsigned varint length.
                    size += ProtoWriter.computeTagSize(fieldNumber) + ProtoWriter.computeUInt64SizeNoTag(value);
                    break;
                }
                case 1: {
                    long value = (Long) values[i];
                    // Fixed 64-bit: tag size plus 8 bytes.
                    size += ProtoWriter.computeTagSize(fieldNumber) + 8;
                    break;
                }
                case 2: {
                    q60 value = (q60) values[i];
                    int h = ProtoWriter.computeTagSize(fieldNumber);
                    int length = value.size();
                    // Length-delimited: computeSum4 folds the tag size and the payload length,
                    // passed twice, into the running total.
                    size = SpecialEffectsUtils.computeSum4(length, length, h, size);
                    break;
                }
                case 3: {
                    // Group: the tag is counted twice, once for the start marker and once for the
                    // end marker, plus the nested store's own size.
                    int h = ProtoWriter.computeTagSize(fieldNumber) * 2;
                    UnknownFieldStore value = (UnknownFieldStore) values[i];
                    size += h + value.getSerializedSize();
                    break;
                }
                case 5: {
                    int value = (Integer) values[i];
                    // Fixed 32-bit: tag size plus 4 bytes.
                    size += ProtoWriter.computeTagSize(fieldNumber) + 4;
                    break;
                }
                // Wire types 4, 6 and 7 throw IllegalStateException.
                default:
                    throw new IllegalStateException(ErrorMessages.invalidWireType());
            }
        }
        memoizedSize = size;
        return size;
    }

    /**
     * Appends at index count after making room for one more entry; a store that is not mutable
     * calls throwUnsupported and keeps nothing.
     */
    public final void addField(int tag, Object object) {
        if (mutable) {
            ensureCapacity(count + 1);
            tags[count] = tag;
            values[count] = object;
            count = count + 1;
        } else {
            MultiCallbackHandler.throwUnsupported();
        }
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (obj instanceof UnknownFieldStore) {
            UnknownFieldStore other = (UnknownFieldStore) obj;
            int count = this.count;
            // Spare array capacity beyond count is ignored. Values are compared with equals, so a
            // null value within count throws NullPointerException.
            if (count == other.count) {
                int[] otherTags = other.tags;
                int[] tags = this.tags;
                for (int i = 0; i < count; i++) {
                    if (tags[i] != otherTags[i]) {
                        return false;
                    }
                }
                Object[] otherValues = other.values;
                Object[] objArr = this.values;
                int count2 = this.count;
                for (int i2 = 0; i2 < count2; i2++) {
                    if (!objArr[i2].equals(otherValues[i2])) {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        // Seed 17 and multiplier 31 mix in the count, then the tags in order, then the value
        // hashes, over the first count entries only, matching what equals compares.
        int result = (527 + count) * 31;
        int[] tags = this.tags;
        int tagsHash = 17;
        for (int i2 = 0; i2 < count; i2++) {
            tagsHash = (tagsHash * 31) + tags[i2];
        }

        int result2 = (result + tagsHash) * 31;
        Object[] values = this.values;
        int count2 = this.count;
        int valuesHash = 17;
        for (int i4 = 0; i4 < count2; i4++) {
            valuesHash = (valuesHash * 31) + values[i4].hashCode();
        }
        return result2 + valuesHash;
    }

    /**
     * Entries are written in insertion order, and a store with count 0 writes nothing.
     */
    public final void writeTo(GsonResponse writer) throws IOException {
        if (count != 0) {
            // writer.output must be a ProtoWriter.
            ProtoWriter protoWriter = (ProtoWriter) writer.output;
            for (int i = 0; i < count; i++) {
                int tag = tags[i];
                Object value = values[i];
                int fieldNumber = tag >>> 3;
                switch(tag & 7) {
                    case 0: {
                        protoWriter.writeUInt64(fieldNumber, (Long) value);
                        break;
                    }
                    case 1: {
                        protoWriter.writeFixed64(fieldNumber, (Long) value);
                        break;
                    }
                    case 2: {
                        q60 stringValue = (q60) value;
                        protoWriter.writeBytes(fieldNumber, stringValue);
                        break;
                    }
                    case 3: {
                        // Group: a start tag with wire type 3, then the nested fields through the
                        // same writer, then an end tag with type 4.
                        protoWriter.writeTag(fieldNumber, 3);
                        ((UnknownFieldStore) value).writeTo(writer);
                        protoWriter.writeTag(fieldNumber, 4);
                        break;
                    }
                    case 5: {
                        protoWriter.writeFixed32(fieldNumber, (Integer) value);
                        break;
                    }
                    // Wire types 4, 6 and 7 throw here as well.
                    default: throw new RuntimeException(ErrorMessages.invalidWireType());
                }
            }
        }
    }

    /**
     * The arrays are kept as given, not copied, and count must not exceed their length.
     */
    public UnknownFieldStore(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }
}
