/*
 * Immutable pair of capitalization and IME action codes with value equality. Bits in the
 * constructor's defaults argument replace either code with a fixed value, so equals, hashCode and
 * toString all see the final codes.
 */
package unnamed;

public final class KeyboardOptions {
    public final int capitalization;
    public final int imeAction;

    public KeyboardOptions(int capitalization, int imeAction, int defaults) {
        // Bit 4 forces capitalization to 0 and bit 8 forces imeAction to -1, whatever was passed.
        if ((defaults & 4) != 0) {
            capitalization = 0;
        }

        if ((defaults & 8) != 0) {
            imeAction = -1;
        }

        this.capitalization = capitalization;
        this.imeAction = imeAction;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another KeyboardOptions with the same two codes.
        if (this == other) {
            return true;
        } else if (other instanceof KeyboardOptions) {
            KeyboardOptions options = (KeyboardOptions)other;
            if (this.capitalization == options.capitalization && this.imeAction == options.imeAction) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        int capitalization = this.capitalization;
        int imeAction = this.imeAction;
        return CoreUtils.hashCombineInt(imeAction, CoreUtils.hashCombineInt(capitalization, -31 * 31, 31), 29791);
    }

    @Override
    public String toString() {
        // The capitalization code is printed under the keyboardType label through
        // KeyboardTypeNames; all other listed fields are fixed text.
        return "KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=null, keyboardType=" + KeyboardTypeNames.nameOf(this.capitalization) + ", imeAction=" + ImeActionNames.nameOf(this.imeAction) + ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)";
    }
}
