/*
 * Base node holding a mutable position and a parent link; createNode builds a StateSnapshot, and
 * subclasses define attach.
 */
package unnamed;

public abstract class ValueNode {

    public long position;
    public ValueNode parent;

    public ValueNode(long position) {
        this.position = position;
    }

    public ValueNode createNode(long position) {
        return new StateSnapshot(position);
    }

    public abstract void attach(ValueNode child);

}
