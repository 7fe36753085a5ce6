/*
 * Combines several serializer factories into one. A type is supported if any factory claims it,
 * and creation is delegated to the first factory in array order that does.
 */
package unnamed;

public final class MessageFactoryRegistry implements SerializerFactory {
    public SerializerFactory[] factories;

    @Override
    public final RawMessageInfo createSerializer(Class type) {
        // factories must be assigned before either method runs. When no factory claims the type,
        // which includes an empty array, this throws UnsupportedOperationException naming the
        // type.
        SerializerFactory[] serializerFactoryArray = this.factories;
        for (SerializerFactory serializerFactory : serializerFactoryArray) {
            if (serializerFactory.hasFactoryFor(type)) {
                return serializerFactory.createSerializer(type);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + type.getName());
    }

    @Override
    public final boolean hasFactoryFor(Class type) {
        for (SerializerFactory serializerFactory : factories) {
            if (serializerFactory.hasFactoryFor(type)) {
                return true;
            }
        }
        return false;
    }
}
