/*
 * Serializes an object by passing it, with the stored class, to the stream's encoder.
 */
package unnamed;

public final class ClassSerializer extends Serializer {
    public final Class type;

    public ClassSerializer(Class type) {
        this.type = type;
    }

    @Override
    public final void serialize(SerializationStream stream, Object object) {
        stream.encoder.encode(this.type, object);
    }
}
