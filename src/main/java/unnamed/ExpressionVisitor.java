/*
 * Adds no members of its own beyond those inherited from CallableType.
 */
package unnamed;

public interface ExpressionVisitor extends CallableType {
}
