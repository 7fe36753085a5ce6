/*
 * A value holder for one signature string: equality, hashing and toString depend only on that
 * string, so two instances with equal text act as the same map key.
 */
package unnamed;

public final class MemberSignature {
    public final String signature;

    public MemberSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Prints as MemberSignature(signature=...), with the closing parenthesis appended.
        return SpecialEffectsUtils.appendClosing(new StringBuilder("MemberSignature(signature="), this.signature, ')');
    }

    @Override
    public int hashCode() {
        return this.signature.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MemberSignature)) {
                return false;
            }
            MemberSignature memberSignature = (MemberSignature) other;
            boolean same = this.signature.equals(memberSignature.signature);
            if (!same) {
                return false;
            }
        }
        return true;
    }
}
