/*
 * Declares an empty final subclass of NoOpBase that adds no members.
 */
package unnamed;

public final class NoOpImpl extends NoOpBase {
}
