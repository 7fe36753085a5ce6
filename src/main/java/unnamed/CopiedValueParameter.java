/*
 * Describes a value parameter that also carries a supplier of extra data, wrapped in a LazyHolder,
 * and can copy itself onto another callable. A copy keeps this parameter's annotations, type,
 * default flag, inline flags and vararg element type, but takes the new owner, name and index.
 */
package unnamed;

import java.util.Objects;

public final class CopiedValueParameter extends ValueParameterBase {
    public final LazyHolder valueSource;

    @Override
    public final ValueParameterBase copy(CallableDeclaration newOwner, SimpleName newName, int newIndex) {
        // Both getters must return non-null here; a null annotation set or type makes the copy
        // throw NullPointerException.
        TypeBag annotations = Objects.requireNonNull(getAnnotations());
        ResolvedType type = Objects.requireNonNull(getType());
        boolean declaresDefault = declaresDefaultValue();
        CopySupplier supplier = new CopySupplier(this, (byte) 3);
        CopiedValueParameter copied = new CopiedValueParameter(newOwner, (ValueParameterBase)null, newIndex, annotations, newName, type, declaresDefault, isCrossinline, isNoinline, varargElementType, SourceInfo.NONE, supplier);
        return copied;
    }


    public CopiedValueParameter(ItemMatcher owner, ValueParameterBase original, int index, TypeBag annotations, SimpleName name, ResolvedType type, boolean declaresDefaultValue, boolean isCrossInline, boolean isNoinline, ResolvedType varargElementType, SourceInfo source, NoArgAction valueSource) {
        super( owner,  original,  index,  annotations,  name,  type,  declaresDefaultValue,  isCrossInline,  isNoinline,  varargElementType,  source);
        this.valueSource = new LazyHolder(valueSource);
    }

}
