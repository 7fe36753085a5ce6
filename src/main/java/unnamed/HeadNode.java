/*
 * A TreeNode whose only added behavior is printing itself as <Head>.
 */
package unnamed;

public final class HeadNode extends TreeNode {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
