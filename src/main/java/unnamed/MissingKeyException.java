/*
 * Unchecked exception holding the absent FeatureInfo. Its message is "Missing " plus that key's
 * string form, or "null".
 */
package unnamed;

public final class MissingKeyException extends UnsupportedOperationException {

    public final FeatureInfo missingKey;

    public MissingKeyException(FeatureInfo key) {
        this.missingKey = key;
    }

    @Override
    public final String getMessage() {
        String msg = "Missing ".concat(String.valueOf(missingKey));
        return msg;
    }
}
