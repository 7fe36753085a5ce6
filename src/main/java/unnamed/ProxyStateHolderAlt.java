/*
 * Passes a GeneratedMessage to MessageHolder and adds no behaviour of its own.
 */
package unnamed;

public final class ProxyStateHolderAlt extends MessageHolder {
	public ProxyStateHolderAlt(GeneratedMessage jobResultLambda) {
		super(jobResultLambda);
	}
}
