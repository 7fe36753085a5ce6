/*
 * Callable reference to PropertyLoader.loadProperty exposed as a two-argument function. The
 * LOAD_PROPERTY singleton records arity 2, the owner class, the name and the JVM signature. invoke
 * casts the first argument to the loader and the second to the property proto, then delegates.
 */
package unnamed;

public final class LoadPropertyFunction extends FunctionReferenceBase implements BinaryFunction {
    public static final LoadPropertyFunction LOAD_PROPERTY =
            new LoadPropertyFunction(2, PropertyLoader.class, "loadProperty",
                    "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Property;)"
                    + "Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;", 0);

    @Override
    public final Object invoke(Object p1, Object receiver) {
        PropertyLoader loader = (PropertyLoader) p1;
        PropertyProto proto = (PropertyProto) receiver;

        // These calls make a null loader or proto fail with NullPointerException before
        // loadProperty runs.
        loader.getClass();
        proto.getClass();
        return loader.loadProperty(proto);
    }

    public LoadPropertyFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
