/*
 * Wraps a class descriptor as a type holder whose identity is that descriptor. Equality and hash
 * code delegate to it, and both the type and the text form come from its default type.
 */
package unnamed;

public final class ClassTypeKey implements TypeHolder {
    public final ClassDescriptorImpl classType;

    public ClassTypeKey(ClassDescriptorImpl type) {
        this.classType = type;
    }

    @Override
    public final boolean equals(Object other) {
        // Anything that is not a ClassTypeKey, including null, is compared as a null descriptor.
        ClassTypeKey classTypeKey = other instanceof ClassTypeKey ? (ClassTypeKey) other : null;
        ClassDescriptorImpl classType = classTypeKey != null ? classTypeKey.classType : null;
        return this.classType.equals(classType);
    }

    @Override
    public final KotlinType getType() {
        FlexibleType type = this.classType.getDefaultType();
        type.getClass();
        return type;
    }

    @Override
    public final int hashCode() {
        return this.classType.hashCode();
    }

    @Override
    public final String toString() {
        FlexibleType type = this.classType.getDefaultType();
        type.getClass();
        return "Class{" + type + "}";
    }
}
