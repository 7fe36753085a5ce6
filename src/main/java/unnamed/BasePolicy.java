/*
 * A default substitution policy that changes nothing. normalize and apply return their input after
 * a null check, resolve returns null, and isDefault is true only for EmptyTypeSubstitution
 * instances.
 */
package unnamed;

public abstract class BasePolicy {
    public static final EmptyTypeSubstitution DEFAULT = new EmptyTypeSubstitution();

    public boolean isEmpty() {
        return false;
    }

    public boolean isClosed() {
        return false;
    }

    public TypeBag normalize(TypeBag attributes) {
        attributes.getClass();
        return attributes;
    }

    public KotlinType apply(KotlinType kotlinType, Variance position) {
        kotlinType.getClass();
        position.getClass();
        return kotlinType;
    }

    public TypeProjection resolve(KotlinType key) {
        return null;
    }

    public boolean isDefault() {
        return this instanceof EmptyTypeSubstitution;
    }

}
