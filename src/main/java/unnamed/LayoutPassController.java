/*
 * Tracks a node's layout phase and its pending measure, layout and placement flags, and keeps two
 * subtree counters: one for the regular pass and one for lookahead. Each counter is 1 when either
 * of its node's two used-during flags is set, plus one for every direct child whose own counter is
 * non-zero. Whenever a counter crosses zero, the parent's counter moves by one, so a non-zero
 * count means something in that subtree is flagged. updateLookaheadState picks which setters to
 * call from the current phase, and dispatchPendingUpdates pushes changed parent data upward.
 */
package unnamed;

/**
 * Layout state of a node, plus counters of children that were used while their parent was
 * laying out, propagated up the parent chain.
 */
public final class LayoutPassController {
    public boolean measurePending;
    public boolean layoutPending;
    public boolean lookaheadMeasurePending;
    public boolean lookaheadLayoutPending;
    public boolean lookaheadPlacementPending;
    public int placeOrder;
    public int lookaheadPlaceOrder;
    public boolean usedDuringChildLayout;
    public boolean usedDuringLayout;
    public int childrenUsedDuringLayout;
    public boolean usedDuringLookaheadChildLayout;
    public boolean usedDuringLookaheadLayout;
    public int childrenUsedDuringLookaheadLayout;
    /**
     * May be null; measureLookahead then returns without work, and dispatchPendingUpdates skips
     * its lookahead half.
     */
    public LookaheadDelegate lookaheadDelegate;
    public final AutofillHost node;
    public LayoutPhase layoutState;
    public final MeasureDelegate lookaheadPassDelegate;

    public LayoutPassController(AutofillHost autofillHost) {
        this.node = autofillHost;
        this.layoutState = LayoutPhase.Idle;
        this.lookaheadPassDelegate = new MeasureDelegate(this);
    }

    /**
     * The outermost coordinator of the node's chain, whose parent data dispatchPendingUpdates
     * reads.
     */
    public final Coordinator getRootMeasurement() {
        return (Coordinator) this.node.nodeChain.outer;
    }

    public final void updateLookaheadState() {
        LayoutPhase state = this.node.layoutDelegate.layoutState;
        // During either layout phase, a pass delegate that is laying out its children sets the
        // child-layout flag; otherwise the plain used-during-layout flag is set.
        if (state == LayoutPhase.LayingOut || state == LayoutPhase.LookaheadLayingOut) {
            if (this.lookaheadPassDelegate.layingOutChildren) {
                setPlaceRequested(true);
            } else {
                setMeasureRequested(true);
            }
        }
        // The lookahead phase also sets one lookahead flag. A null lookaheadDelegate falls through
        // to setLookaheadRelaid.
        if (state == LayoutPhase.LookaheadLayingOut) {
            LookaheadDelegate delegate = this.lookaheadDelegate;
            if (delegate != null && delegate.layingOutChildren) {
                setLookaheadRemeasured(true);
                return;
            }
            setLookaheadRelaid(true);
        }
    }

    public final void measureLookahead(long constraints) {
        LookaheadDelegate delegate = this.lookaheadDelegate;
        if (delegate != null) {
            LayoutPassController owner = delegate.owner;
            // The phase is marked on the delegate's owner while the block runs and is reset to
            // Idle at the end.
            owner.layoutState = LayoutPhase.LookaheadMeasuring;
            AutofillHost autofillHost = owner.node;
            owner.lookaheadMeasurePending = false;
            LayoutObserver snapshotObserver = OwnerUtils.requireOwner(autofillHost).getSnapshotObserver();
            LookaheadMeasureBlock block = new LookaheadMeasureBlock(delegate, constraints);
            snapshotObserver.getClass();
            // Nodes with a lookahead root are observed with the lookahead-measure callbacks;
            // others use the plain measure callbacks.
            if (autofillHost.lookaheadRoot != null) {
                snapshotObserver.observe(autofillHost, ObserverCallbacks.lookaheadMeasure, block);
            } else {
                snapshotObserver.observe(autofillHost, ObserverCallbacks.measure, block);
            }
            // Measuring leaves lookahead layout and placement pending for the owner.
            owner.lookaheadLayoutPending = true;
            owner.lookaheadPlacementPending = true;
            boolean isRoot = CoordinateUtils.isLookaheadRoot(autofillHost);
            MeasureDelegate measureDelegate = owner.lookaheadPassDelegate;
            // A lookahead root requests both layout and measure on the owner's pass delegate; any
            // other node only marks its measure as pending.
            if (isRoot) {
                measureDelegate.layoutRequested = true;
                measureDelegate.measureRequested = true;
            } else {
                measureDelegate.measurePending = true;
            }
            owner.layoutState = LayoutPhase.Idle;
        }
    }

    /**
     * Only a transition between zero and non-zero reaches the parent. Going from 0 to 3 adds one
     * to the parent's count, 3 to 5 changes nothing upward, and 1 to 0 subtracts one. The
     * recursion stops at a node without a parent.
     */
    public final void updateMeasureDepth(int count) {
        boolean z = this.childrenUsedDuringLayout == 0;
        this.childrenUsedDuringLayout = count;
        boolean z2 = count == 0;
        if (z != z2) {
            AutofillHost parent = this.node.getParent();
            LayoutPassController layoutPassController = null;
            if (parent != null) {
                layoutPassController = parent.layoutDelegate;
            }
            if (layoutPassController != null) {
                int i2 = layoutPassController.childrenUsedDuringLayout;
                if (z2) {
                    layoutPassController.updateMeasureDepth(i2 - 1);
                } else {
                    layoutPassController.updateMeasureDepth(i2 + 1);
                }
            }
        }
    }

    /**
     * Lookahead twin of updateMeasureDepth: walks childrenUsedDuringLookaheadLayout up the parent
     * chain with the same zero-crossing rule.
     */
    public final void updatePlaceDepth(int count) {
        boolean z = this.childrenUsedDuringLookaheadLayout == 0;
        this.childrenUsedDuringLookaheadLayout = count;
        boolean z2 = count == 0;
        if (z != z2) {
            AutofillHost parent = this.node.getParent();
            LayoutPassController layoutPassController = null;
            if (parent != null) {
                layoutPassController = parent.layoutDelegate;
            }
            if (layoutPassController != null) {
                int i2 = layoutPassController.childrenUsedDuringLookaheadLayout;
                if (z2) {
                    layoutPassController.updatePlaceDepth(i2 - 1);
                } else {
                    layoutPassController.updatePlaceDepth(i2 + 1);
                }
            }
        }
    }

    /**
     * Sets usedDuringLayout. The counter moves only when neither regular flag was set before or
     * neither remains set, so a node counts itself at most once.
     */
    public final void setMeasureRequested(boolean z) {
        if (this.usedDuringLayout != z) {
            this.usedDuringLayout = z;
            boolean z2 = this.usedDuringChildLayout;
            if (z) {
                if (!z2) {
                    updateMeasureDepth(this.childrenUsedDuringLayout + 1);
                    return;
                }
                return;
            }
            if (!z2) {
                updateMeasureDepth(this.childrenUsedDuringLayout - 1);
            }
        }
    }

    /**
     * Same rule for usedDuringChildLayout: setting it while usedDuringLayout is already true
     * leaves childrenUsedDuringLayout unchanged.
     */
    public final void setPlaceRequested(boolean z) {
        if (this.usedDuringChildLayout != z) {
            this.usedDuringChildLayout = z;
            boolean z2 = this.usedDuringLayout;
            if (z) {
                if (!z2) {
                    updateMeasureDepth(this.childrenUsedDuringLayout + 1);
                    return;
                }
                return;
            }
            if (!z2) {
                updateMeasureDepth(this.childrenUsedDuringLayout - 1);
            }
        }
    }

    /**
     * Lookahead counterpart for usedDuringLookaheadLayout, paired with
     * usedDuringLookaheadChildLayout in the same way.
     */
    public final void setLookaheadRelaid(boolean z) {
        if (this.usedDuringLookaheadLayout != z) {
            this.usedDuringLookaheadLayout = z;
            boolean z2 = this.usedDuringLookaheadChildLayout;
            if (z) {
                if (!z2) {
                    updatePlaceDepth(this.childrenUsedDuringLookaheadLayout + 1);
                    return;
                }
                return;
            }
            if (!z2) {
                updatePlaceDepth(this.childrenUsedDuringLookaheadLayout - 1);
            }
        }
    }

    /**
     * Sets usedDuringLookaheadChildLayout, changing the lookahead counter only if
     * usedDuringLookaheadLayout is false.
     */
    public final void setLookaheadRemeasured(boolean z) {
        if (this.usedDuringLookaheadChildLayout != z) {
            this.usedDuringLookaheadChildLayout = z;
            boolean z2 = this.usedDuringLookaheadLayout;
            if (z) {
                if (!z2) {
                    updatePlaceDepth(this.childrenUsedDuringLookaheadLayout + 1);
                    return;
                }
                return;
            }
            if (!z2) {
                updatePlaceDepth(this.childrenUsedDuringLookaheadLayout - 1);
            }
        }
    }

    /**
     * Refreshes cached parent data of both delegates and asks the parent to remeasure or relayout
     * when it changed.
     */
    public final void dispatchPendingUpdates() {
        MeasureDelegate measureDelegate = this.lookaheadPassDelegate;
        LayoutPassController layoutPassController = measureDelegate.owner;
        Object parentData = measureDelegate.parentData;
        AutofillHost autofillHost = this.node;
        // Work happens only when the delegate is dirty and there is parent data, either cached or
        // on the outermost coordinator. With both null, the dirty flag stays set.
        if ((parentData != null || layoutPassController.getRootMeasurement().getParentData() != null) && measureDelegate.parentDataDirty) {
            measureDelegate.parentDataDirty = false;
            measureDelegate.parentData = layoutPassController.getRootMeasurement().getParentData();
            AutofillHost parent = autofillHost.getParent();
            if (parent != null) {
                // In the regular pass, new parent data is answered with a parent remeasure.
                AutofillHost.requestRemeasure(parent, false, 7);
            }
        }
        LookaheadDelegate delegate = this.lookaheadDelegate;
        if (delegate != null) {
            LayoutPassController layoutPassController2 = delegate.owner;
            // With no cached and no lookahead parent data, the method returns and leaves
            // delegate.parentDataDirty as it was.
            if (delegate.parentData == null) {
                if (layoutPassController2.getRootMeasurement().getLookahead().coordinator.getParentData() == null) {
                    return;
                }
            }
            if (delegate.parentDataDirty) {
                delegate.parentDataDirty = false;
                delegate.parentData = layoutPassController2.getRootMeasurement().getLookahead().coordinator.getParentData();
                // A lookahead root makes its parent remeasure; any other node only asks its parent
                // to relayout.
                if (CoordinateUtils.isLookaheadRoot(autofillHost)) {
                    AutofillHost parent4 = autofillHost.getParent();
                    if (parent4 != null) {
                        AutofillHost.requestRemeasure(parent4, false, 7);
                        return;
                    }
                    return;
                }
                AutofillHost parent5 = autofillHost.getParent();
                if (parent5 != null) {
                    AutofillHost.requestRelayout(parent5, false, 7);
                }
            }
        }
    }
}
