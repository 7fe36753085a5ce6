/*
 * Keeps a HoverIcon in the service read from this node's locals in step with pointer events. A
 * type-4 event marks the node dirty and, unless a descendant visit vetoes it, sets the icon from a
 * found ancestor or from this node. Type-5 events, pause and release run clearPending, which hands
 * the icon back to an ancestor or sets it to null.
 */
package unnamed;

import java.util.List;

public abstract class MapLayerNode extends TreeNode implements FocusTarget, PointerInputHandler, LayoutAwareNode {
    public boolean dirty;
    public HitBounds owner;
    public HoverIcon rootState;

    public MapLayerNode(HoverIcon rootState, HitBounds layoutState) {
        this.owner = layoutState;
        this.rootState = rootState;
    }

    @Override
    public final void onPause() {
        clearPending();
    }

    public final void propagateTarget() {
        ValueHolder gp = new ValueHolder();
        AwaitUtil.findAncestor(this, new ValueConverter(gp));
        // Uses the ancestor's rootState when an ancestor was found and its state is non-null;
        // otherwise falls back to this node's own.
        MapLayerNode hp = (MapLayerNode) gp.value;
        HoverIcon rootState = this.rootState;
        if (hp != null && (rootState = hp.rootState) == null) {
            rootState = this.rootState;
        }
        setTarget(rootState);
    }

    public void setTarget(HoverIcon state) {
        IconService qb = (IconService) CommonUtils2.readLocal(this, LocalKeys.HOVER_ICON_SERVICE);
        if (qb != null) {
            ((IconServiceImpl) qb).icon = state;
        }
    }

    public final void updateTarget() {
        InitState bp = new InitState();
        // Starts true; the descendant visit with callback mode 2 can clear it, and only a flag
        // that is still true lets this node propagate.
        bp.flag = true;
        AwaitUtil.visitDescendants(this, new DragTraversalCallback(bp, (byte) 2));
        if (bp.flag) {
            propagateTarget();
        }
    }

    public boolean acceptsType(int i) {
        // Pointer kinds 3 and 4 are ignored by onPointerEvent; every other kind is handled.
        return (i == 3 || i == 4) ? false : true;
    }

    public final void clearPending() {
        // Only a dirty node does anything, and the flag is cleared before the attach check, so a
        // detached node just drops its pending state.
        if (dirty) {
            dirty = false;
            if (!isAttached) {
                return;
            }
            ValueHolder gp = new ValueHolder();
            AwaitUtil.findAncestor(this, new NodeSearchCallback(gp, (byte) 1));
            MapLayerNode hp = (MapLayerNode) gp.value;
            if (hp != null) {
                hp.propagateTarget();
                return;
            }
            setTarget(null);
        }
    }

    @Override
    public final long getPackedSize() {
        if (owner != null) {
            DensityScale density = CoroutineFlows.requireOwner(this).density;
            int i = UnsetConstants.ZERO_INT;
            // Four density conversions of 10, 40, 10 and 40 are packed into one long; without an
            // owner the zero constant is returned instead.
            return RectPacker.pack(density.toPx(10.0f), density.toPx(40.0f), density.toPx(10.0f), density.toPx(40.0f));
        }
        return UnsetConstants.ZERO_LONG;
    }

    @Override
    public final void onPointerEvent(PointerEventBatch pointerEvent, PointerPass pass, long j) {
        if (pass == PointerPass.Main) {
            List list = pointerEvent.changes;
            int size = list.size();
            // Only the first change with an accepted kind decides; the method returns after it,
            // whatever the event type.
            for (int i = 0; i < size; i++) {
                if (acceptsType(((PointerChange) list.get(i)).kind)) {
                    byte b = pointerEvent.type;
                    if (b != 4) {
                        if (b == 5) {
                            clearPending();
                            return;
                        }
                        return;
                    }
                    dirty = true;
                    updateTarget();
                    return;
                }
            }
        }
    }

    @Override
    public final void onRelease() {
        clearPending();
    }
}
