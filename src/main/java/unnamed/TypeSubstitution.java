/*
 * Substitution step that builds a type from the given key, runs it through the mapper as invariant
 * and wraps the result with the same builder. The owner argument is only null-checked.
 */
package unnamed;

public final class TypeSubstitution extends SizeWrapSpec {
    public final TypeBuilder base;
    public final TypeSubstitutor mapper;

    public TypeSubstitution(TypeBuilder substitution, TypeSubstitutor typeSubstitution) {
        this.base = substitution;
        this.mapper = typeSubstitution;
    }

    @Override
    public final TypeArgument substitute(TypeOwner inClass, TypeKey annotations) {
        inClass.getClass();
        annotations.getClass();
        TypeBuilder base = this.base;
        FlexibleType type = base.createType(annotations);
        Variance variance = Variance.INVARIANT;
        FlexibleType substitute = base.wrapType(this.mapper.substitute(type, variance));
        substitute.getClass();
        return substitute;
    }
}
