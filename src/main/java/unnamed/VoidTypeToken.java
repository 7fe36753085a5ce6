/*
 * Type token whose raw type is always Void.class and which equals only itself.
 */
package unnamed;

public final class VoidTypeToken extends TypeTokenBase {
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public Class rawType(TypeDescriptor typeDescriptor) {
        return Void.class;
    }
}
