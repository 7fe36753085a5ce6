/*
 * Contract pairing a descriptor with methods that decode and encode one value.
 */
package unnamed;

public interface Serializer2 {
    Object deserialize(Decoder decoder);

    Descriptor getDescriptor();

    void serialize(Encoder2 encoder, Object obj);
}
