/*
 * Writes and reads a LinkedHashMap as one flat structure of alternating key and value elements, so
 * entry k has its key at index 2k and its value at 2k+1. Serializing walks the entry set in map
 * order; deserializing fills a new LinkedHashMap builder pair by pair and returns that same
 * instance as the result.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkedHashMapSerializer extends CollectionSerializerBase {
    public final LinkedMapDescriptor descriptor = new LinkedMapDescriptor(KeySerializer.DESCRIPTOR, ValueSerializer.DESCRIPTOR);


    @Override
    public final void readElement(ElementDecoder decoder, int index, Object builder) {
        Map map = (Map)builder;
        map.getClass();
        KeySerializer keySerializer = KeySerializer.INSTANCE;

        LinkedMapDescriptor descriptor = this.descriptor;
        Object key = decoder.decodeElement(descriptor, index, keySerializer, null);
        // The decoder must report the value right after its key; for a key at index 4, anything
        // but 5 fails with the error below.
        int valueIndex = decoder.decodeElementIndex(this.descriptor);
        if (valueIndex == index + 1) {
            // A repeated key whose value kind is not scalar decodes against the value already
            // stored, passing it as the previous value; otherwise decoding starts from null, and
            // put replaces any earlier entry.
            map.put(key, map.containsKey(key) && !(ValueSerializer.DESCRIPTOR.kind instanceof ScalarKind) ? decoder.decodeElement(this.descriptor, valueIndex, ValueSerializer.INSTANCE, MapUtils.getValue(key, map)) : decoder.decodeElement(this.descriptor, valueIndex, ValueSerializer.INSTANCE, (Object)null));
            return;
        }
        ErrorReporter.fail(TextJoin.concat(index, "Value must follow key in a map, index for key: ", valueIndex, ", returned index for value: "));
    }

    @Override
    public final ElementDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object toBuilder(Object collection) {
        throw null;
    }

    @Override
    public final Object toResult(Object builderSize) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) builderSize;
        linkedHashMap.getClass();
        return linkedHashMap;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        Iterator mapIterator;
        this.collectionSize(obj);
        StructureEncoder encoder2 = encoder.beginStructure(this.descriptor);
        mapIterator = collectionIterator(obj);
        // i2 steps by two so each entry claims a key slot and the value slot after it.
        for (int i2 = 0; mapIterator.hasNext(); i2 = i2 + 2) {
            Map.Entry entry = (Map.Entry) mapIterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            encoder2.encodeElement(this.descriptor, i2, KeySerializer.INSTANCE, key);
            encoder2.encodeElement(this.descriptor, i2 + 1, ValueSerializer.INSTANCE, value);
        }
        encoder2.endStructure(this.descriptor);
    }

    @Override
    public final Object builder() {
        return new LinkedHashMap();
    }


    @Override
    public final int builderSize(final Object collection) {
        final Map map;
        // Two elements per entry: a map of 3 entries gives 6.
        return (map = (LinkedHashMap)collection).size() << 1;
    }

    @Override
    public final Iterator collectionIterator(Object collection) {
        Map map = (Map)collection;
        map.getClass();
        return map.entrySet().iterator();
    }

    @Override
    public final int collectionSize(Object collection) {
        Map map = (Map)collection;
        map.getClass();
        return map.size();
    }

}
