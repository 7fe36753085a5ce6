/*
 * Descriptor for a named primitive serial type whose owner also serves as its kind. It reports
 * zero elements, and every element query throws an IllegalStateException naming the descriptor.
 * Equality needs both name and owner to match, and the hash combines the same two.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements Descriptor {
    public final StaticInstances owner;
    public final String name;

    /**
     * A null owner is rejected at once by the getClass call. The name is not checked.
     */
    public PrimitiveDescriptor(String serialName, StaticInstances primitive) {
        primitive.getClass();
        this.name = serialName;
        this.owner = primitive;
    }

    public final void failNoElements() {
        // Always throws, so the throw null that callers place after it is never reached.
        throw new IllegalStateException(StringTemplates.appendAll(new StringBuilder("Primitive descriptor "), this.name, " does not have elements"));
    }

    @Override
    public final int getElementIndex(String name) {
        // The name is null-checked first, so a null name gives a NullPointerException instead of
        // the no-elements error.
        name.getClass();
        failNoElements();
        throw null;
    }

    @Override
    public final String getElementName(int elementName) {
        failNoElements();
        throw null;
    }

    @Override
    public final List getElementAnnotations(int annotations) {
        failNoElements();
        throw null;
    }

    @Override
    public final Descriptor getElementDescriptor(int annotations) {
        failNoElements();
        throw null;
    }

    @Override
    public final int hashCode() {
        // Owner hash times 31 plus name hash. For example, 7 and 3 give 220.
        return (this.owner.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public final boolean isElementOptional(int index) {
        failNoElements();
        throw null;
    }

    @Override
    public final DescriptorKind getKind() {
        // The owner is returned as the descriptor's kind.
        return this.owner;
    }

    @Override
    public final String toString() {
        return SpecialEffectsUtils.appendStringAndChar(new StringBuilder("PrimitiveDescriptor("), this.name, ')');
    }

    @Override
    public final int getElementCount() {
        return 0;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PrimitiveDescriptor) {
            PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) other;
            if (this.name.equals(primitiveDescriptor.name) && Intrinsics.areEqual(this.owner, primitiveDescriptor.owner)) {
                return true;
            }
        }
        return false;
    }
}
