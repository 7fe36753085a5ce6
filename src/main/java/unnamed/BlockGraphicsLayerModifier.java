/*
 * Layout modifier that measures its single child with the incoming constraints and reports exactly
 * the child's size, handing placement to a Listener2 built from the placeable and this node. It
 * holds a replaceable block, reports itself as neither visible on screen nor using the layout
 * tree, and ignores selection results.
 */
package unnamed;

public final class BlockGraphicsLayerModifier extends TreeNode implements LayoutNodeModifier, SelectionListener {
    public OneArgFunction block;

    public BlockGraphicsLayerModifier(OneArgFunction oneArgFunction) {
        this.block = oneArgFunction;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long j) {
        Placeable placeable = measurable.measure(j);
        return scope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new Listener2(placeable, this, (byte) 9));
    }

    @Override
    public final boolean isVisibleOnScreen() {
        return false;
    }

    @Override
    public final boolean usesLayoutTree() {
        return false;
    }

    @Override
    public final void onResultSelected(SelectionResult result) {
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ')';
    }
}
