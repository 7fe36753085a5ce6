/*
 * Value object whose only state is one integer adjustment; equality, hash code and text form all
 * derive from that single field, so two interceptors built with the same number compare equal and
 * hash alike.
 */
package unnamed;

public final class AndroidFontResolveInterceptor implements FontResolveInterceptor {
    /**
     * Any int is accepted, including zero and negatives; nothing here range-checks it.
     */
    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof AndroidFontResolveInterceptor)) {
            return false;
        } else {
            AndroidFontResolveInterceptor that = (AndroidFontResolveInterceptor)other;
            return this.fontWeightAdjustment == that.fontWeightAdjustment;
        }
    }

    @Override
    public final int hashCode() {
        // The int itself serves as the hash, so an adjustment of 300 hashes to 300, which stays
        // consistent with equals comparing only this field.
        return this.fontWeightAdjustment;
    }

    @Override
    public final String toString() {
        return "AndroidFontResolveInterceptor(fontWeightAdjustment=" + this.fontWeightAdjustment + ')';
    }
}
