/*
 * Adds nothing to MessageHolder beyond a constructor that forwards its GeneratedMessage.
 */
package unnamed;

public final class SavedStateWrapper extends MessageHolder {
	public SavedStateWrapper(GeneratedMessage jobResultLambda) {
		super(jobResultLambda);
	}
}
