/*
 * Passes a native spatial node to this node's listener, then repeats on the node returned by
 * AwaitUtil.findNearestAncestor, so listeners run from this node outward until no further node is
 * found.
 */
package unnamed;

public final class ChildDispatchNode extends TreeNode implements FocusTarget {
    public NodeCallback listener;
    public static final LockObject KEY;

    public final void dispatchToChildren(final NativeSpatialNode nativeSpatialNode) {
        this.listener.invoke(nativeSpatialNode);
        // The result is cast to this class, so any node returned here must be a ChildDispatchNode.
        final ChildDispatchNode ancestor = (ChildDispatchNode)AwaitUtil.findNearestAncestor(this);
        if (ancestor != null) {
            ancestor.dispatchToChildren(nativeSpatialNode);
        }
    }

    @Override
    public final Object getTag() {
        return ChildDispatchNode.KEY;
    }

    static {
        KEY = new LockObject((byte)18);
    }
}
