package unnamed;

public final class VoidTypeToken extends TypeTokenBase {
    public boolean equals(Object other) {
        return false;
    }

    @Override
    public Class rawType(TypeDescriptor typeDescriptor) {
        return Void.class;
    }
}
