/*
 * A BaseTypeVariant whose kind fixes isActive: kind 0 is inactive and any other kind is active.
 * withVariant returns a new instance over the given type, turning any non-zero kind into 1 while
 * keeping the active flag.
 */
package unnamed;

public final class ToggleVariant extends BaseTypeVariant {
    public final byte kind;

    public ToggleVariant(cc5 type, byte kind) {
        super(type);
        this.kind = kind;
    }

    @Override
    public final boolean isActive() {
        switch (kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final TypeVariant withVariant(cc5 variantType) {
        switch (kind) {
            case 0:
                return new ToggleVariant(variantType, (byte) 0);
            default:
                return new ToggleVariant(variantType, (byte) 1);
        }
    }
}
