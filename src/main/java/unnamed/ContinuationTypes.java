/*
 * Keeps one ClassIdentity for the experimental coroutines Continuation class name.
 */
package unnamed;

public abstract class ContinuationTypes {
	public static final ClassIdentity CONTINUATION_CLASS = new ClassIdentity("kotlin.coroutines.experimental.Continuation");
}
