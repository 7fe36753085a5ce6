/*
 * Builds a semantics-style tree over a tree of AutofillHost layout hosts. Each chain wraps one
 * host, the host's TreeNode and a SemanticsConfiguration. Its children are the nearest attached,
 * active descendant hosts that carry a node with kind bit 8, and its parent is found by walking up
 * the hosts. When inclusive and mergeDescendants both hold, descendants' configurations merge into
 * this one, and child lists skip ahead to the next such chains. Stub chains can be made from a
 * role or description, and bounds come from the coordinator of the first node in the host's list
 * that reports semantics.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModifierChain {
    /**
     * Passed on to every child and parent chain built from this one. When true, the parent search
     * first looks for an ancestor whose configuration merges descendants.
     */
    public final boolean inclusive;
    /**
     * True only for chains made by createChild. Stubs have no children and take their target node
     * from their parent.
     */
    public boolean isStub;
    /**
     * Set only on stubs; other chains find their parent by walking the hosts.
     */
    public ModifierChain parent;
    public final TreeNode node;
    public final AutofillHost owner;
    public final SemanticsConfiguration modifiers;
    public final int depth;

    public ModifierChain(TreeNode treeNode, boolean z, AutofillHost autofillHost, SemanticsConfiguration semanticsConfiguration) {
        this.node = treeNode;
        this.inclusive = z;
        this.owner = autofillHost;
        this.modifiers = semanticsConfiguration;
        // Holds the host's id; createChild adds to it to form ids for stubs.
        this.depth = autofillHost.id;
    }

    /**
     * Bit 1 of i keeps merged-away children when this chain is not inclusive, and bit 2 drops the
     * stub children. For i = 4, as isTerminal passes, neither bit is set: a clearChildren
     * configuration then hides all children, and stubs may be added.
     */
    public static List collectWithFlags(int i, ModifierChain modifierChain) {
        boolean includeFake = true;
        boolean includeUnmerged = (i & 1) != 0 ? !modifierChain.inclusive : false;
        if ((i & 2) != 0) {
            includeFake = false;
        }
        return modifierChain.collectChildren(includeUnmerged, includeFake);
    }

    /**
     * Walks up to the parent chain, returning EMPTY if there is none. It measures valueHolder
     * against the coordinator of the first node with semantics in the parent host's list. If the
     * parent host has no such node, it asks the parent's own parent the same way, so the box is
     * relative to the nearest ancestor that has one.
     */
    public final RectF2 modifyLayout(ValueHolder valueHolder) {
        ModifierChain findParentChain = findParentChain();
        if (findParentChain == null) {
            return RectF2.EMPTY;
        }
        TreeNode head = (TreeNode) findParentChain.owner.nodes.head;
        TreeNode found;
        search:
        {
            // The walk only starts when head's childKinds has bit 8, and it stops at the first
            // entry whose childKinds lacks it.
            if ((head.childKinds & 8) != 0) {
                for (TreeNode entry = head; entry != null; entry = entry.child) {
                    if ((entry.kinds & 8) != 0) {
                        TreeNode current = entry;
                        CacheEntry stack = null;
                        // Depth-first search through delegates without recursion. A
                        // DelegatingTreeNode with exactly one bit-8 delegate is followed directly;
                        // with several, all of them go on the stack. For delegates A, B and C:
                        // current becomes A, at B the stack gets A and B and current is cleared,
                        // and at C the stack gets C.
                        while (current != null) {
                            if (current instanceof SelectionListener) {
                                if (((SelectionListener) current).hasSemantics()) {
                                    found = current;
                                    break search;
                                }
                            } else if ((current.kinds & 8) != 0 && current instanceof DelegatingTreeNode) {
                                int count = 0;
                                for (TreeNode delegate = ((DelegatingTreeNode) current).delegate; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kinds & 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new CacheEntry(new TreeNode[16]);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // With exactly one matching delegate, keep examining it without
                                // touching the stack. In every other case, take the next node from
                                // the stack.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = NodeTraversal.pop(stack);
                        }
                    }
                    if ((entry.childKinds & 8) == 0) {
                        break;
                    }
                }
            }
            // Reached only when no node with semantics was found.
            found = null;
        }
        SelectionListener selectionListener = (SelectionListener) found;
        ValueHolder coordinator = selectionListener == null ? null : NodeTraversal.requireCoordinator(selectionListener, 8);
        return coordinator == null ? findParentChain.modifyLayout(valueHolder) : coordinator.localBoundingBoxOf(valueHolder, true);
    }

    /**
     * Makes a stub child whose configuration starts with mergeDescendants and clearChildren false
     * and is then filled by oneArgFunction. Its host id is depth plus one billion for a role stub,
     * or plus two billion otherwise, so for depth 5 it is 1000000005 or 2000000005. The stub's
     * parent is set to this chain.
     */
    public final ModifierChain createChild(NodeRole role, OneArgFunction oneArgFunction) {
        SemanticsConfiguration semanticsConfiguration = new SemanticsConfiguration();
        semanticsConfiguration.mergeDescendants = false;
        semanticsConfiguration.clearChildren = false;
        oneArgFunction.invoke(semanticsConfiguration);
        // synthetic children get an id far outside the range of real hosts
        ModifierChain modifierChain = new ModifierChain(new ConfigNode(oneArgFunction), false, new AutofillHost(this.depth + (role != null ? 1000000000 : 2000000000), true), semanticsConfiguration);
        modifierChain.isStub = true;
        modifierChain.parent = this;
        return modifierChain;
    }

    /**
     * Adds chains for the host's attached, non-deactivated children in order, descending only
     * through children that lack a bit-8 node. A child that has one becomes a chain, and its
     * subtree is not searched further here.
     */
    public final void collectDelegates(AutofillHost autofillHost, ArrayList arrayList) {
        CacheEntry children = autofillHost.getChildren();
        int size = children.size;
        for (int i = 0; i < size; i++) {
            AutofillHost child = (AutofillHost) children.items[i];
            if (child.isAttached() && !child.isDeactivated) {
                if (child.nodes.has(8)) {
                    arrayList.add(ChainUtils.chainOf(child, this.inclusive));
                } else {
                    collectDelegates(child, arrayList);
                }
            }
        }
    }

    /**
     * Stubs defer to their parent chain. Otherwise the coordinator of the first node with
     * semantics is used, falling back to the host's outer coordinator.
     */
    public final ValueHolder findTargetNode() {
        ValueHolder valueHolder;
        if (this.isStub) {
            ModifierChain findParentChain = findParentChain();
            if (findParentChain == null) {
                return null;
            }
            return findParentChain.findTargetNode();
        }
        SelectionListener selectionListener = findFirstNodeOf();
        if (selectionListener == null) {
            valueHolder = (ModifiedLayoutCoordinator) this.owner.nodes.outerCoordinator;
        } else {
            valueHolder = NodeTraversal.requireCoordinator(selectionListener, 8);
        }
        return valueHolder;
    }

    /**
     * arrayList is a shared work list: this call's own children are those appended between size
     * and size2, and recursive calls extend it beyond size2. Fully attached children go to the
     * output list. Other children are searched through unless their configuration clears children,
     * so the output holds the nearest fully attached descendants.
     */
    public final void collectAndFlatten(ArrayList arrayList, ArrayList arrayList2) {
        int size = arrayList.size();
        collectChildrenInto(arrayList, false);
        int size2 = arrayList.size();
        for (int i = size; i < size2; i++) {
            ModifierChain modifierChain = (ModifierChain) arrayList.get(i);
            if (modifierChain.isFullyAttached()) {
                arrayList2.add(modifierChain);
            } else if (!modifierChain.modifiers.clearChildren) {
                modifierChain.collectAndFlatten(arrayList, arrayList2);
            }
        }
    }

    /**
     * Without mergeDescendants, the result is the first node with semantics in the host's node
     * list. With it, the first such node that is also important wins, and otherwise the first one
     * with semantics is kept as a fallback. Returns null when there is none.
     */
    public final SelectionListener findFirstNodeOf() {
        if (!this.modifiers.mergeDescendants) {
            TreeNode head = (TreeNode) this.owner.nodes.head;
            if ((head.childKinds & 8) != 0) {
                for (TreeNode entry = head; entry != null; entry = entry.child) {
                    if ((entry.kinds & 8) != 0) {
                        TreeNode current = entry;
                        CacheEntry stack = null;
                        while (current != null) {
                            if (current instanceof SelectionListener) {
                                if (((SelectionListener) current).hasSemantics()) {
                                    return (SelectionListener) current;
                                }
                            } else if ((current.kinds & 8) != 0 && current instanceof DelegatingTreeNode) {
                                int count = 0;
                                for (TreeNode delegate = ((DelegatingTreeNode) current).delegate; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kinds & 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new CacheEntry(new TreeNode[16]);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = NodeTraversal.pop(stack);
                        }
                    }
                    if ((entry.childKinds & 8) == 0) {
                        break;
                    }
                }
            }
            return null;
        }
        TreeNode head = (TreeNode) this.owner.nodes.head;
        if ((head.childKinds & 8) == 0) {
            return null;
        }
        SelectionListener fallback = null;
        for (TreeNode entry = head; entry != null; entry = entry.child) {
            if ((entry.kinds & 8) != 0) {
                TreeNode current = entry;
                CacheEntry stack = null;
                while (current != null) {
                    if (current instanceof SelectionListener) {
                        SelectionListener selectionListener = (SelectionListener) current;
                        if (selectionListener.hasSemantics()) {
                            if (selectionListener.isImportant()) {
                                return selectionListener;
                            }
                            if (fallback == null) {
                                fallback = selectionListener;
                            }
                        }
                    } else if ((current.kinds & 8) != 0 && current instanceof DelegatingTreeNode) {
                        int count = 0;
                        for (TreeNode delegate = ((DelegatingTreeNode) current).delegate; delegate != null; delegate = delegate.child) {
                            if ((delegate.kinds & 8) != 0) {
                                if (++count == 1) {
                                    current = delegate;
                                } else {
                                    if (stack == null) {
                                        stack = new CacheEntry(new TreeNode[16]);
                                    }
                                    if (current != null) {
                                        stack.add(current);
                                        current = null;
                                    }
                                    stack.add(delegate);
                                }
                            }
                        }
                        if (count == 1) {
                            continue;
                        }
                    }
                    current = NodeTraversal.pop(stack);
                }
            }
            if ((entry.childKinds & 8) == 0) {
                break;
            }
        }
        return fallback;
    }

    /**
     * Bounds of the target coordinator within its root coordinator. Returns EMPTY when there is no
     * target or its tail node is detached.
     */
    public final RectF2 getTouchBounds() {
        ValueHolder findTargetNode = findTargetNode();
        if (findTargetNode != null) {
            if (!findTargetNode.getTailNode().attached) {
                findTargetNode = null;
            }
            if (findTargetNode != null) {
                return ChainUtils.rootCoordinator(findTargetNode).localBoundingBoxOf(findTargetNode, true);
            }
        }
        return RectF2.EMPTY;
    }

    /**
     * Same checks as getTouchBounds, but the box comes from ChainUtils.windowBounds.
     */
    public final RectF2 getHitTestBounds() {
        ValueHolder findTargetNode = findTargetNode();
        if (findTargetNode != null) {
            if (!findTargetNode.getTailNode().attached) {
                findTargetNode = null;
            }
            if (findTargetNode != null) {
                return ChainUtils.windowBounds(findTargetNode);
            }
        }
        return RectF2.EMPTY;
    }

    /**
     * Returns children as chains. With z false, a clearChildren configuration yields an empty
     * list. A fully attached chain returns its nearest fully attached descendants and ignores z2.
     * Otherwise the direct children are returned, plus role and description stubs when z2 is true.
     */
    public final List collectChildren(boolean z, boolean z2) {
        if (!z && this.modifiers.clearChildren) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        if (isFullyAttached()) {
            ArrayList arrayList2 = new ArrayList();
            collectAndFlatten(arrayList, arrayList2);
            return arrayList2;
        }
        return collectChildrenInto(arrayList, z2);
    }

    /**
     * A chain that is not fully attached returns its own configuration object. Otherwise it
     * returns a copy with descendants' configurations merged in, as accumulateModifiers collects
     * them.
     */
    public final SemanticsConfiguration getMergedModifiers() {
        if (!isFullyAttached()) {
            return this.modifiers;
        }
        SemanticsConfiguration merged = this.modifiers.copy();
        accumulateModifiers(new ArrayList(), merged);
        return merged;
    }

    /**
     * An explicit parent wins. An inclusive chain then looks for the nearest ancestor host whose
     * configuration merges descendants. If that finds none, or the chain is not inclusive, the
     * nearest ancestor host with a bit-8 node is used. The result keeps this chain's inclusive
     * flag, or is null at the top.
     */
    public final ModifierChain findParentChain() {
        AutofillHost autofillHost;
        ModifierChain modifierChain = this.parent;
        if (modifierChain != null) {
            return modifierChain;
        }
        boolean z = this.inclusive;
        AutofillHost autofillHost2 = this.owner;
        if (z) {
            autofillHost = autofillHost2.getParent();
            while (true) {
                if (autofillHost == null) {
                    break;
                }
                SemanticsConfiguration config = autofillHost.getConfig();
                if (config != null && config.mergeDescendants) {
                    break;
                }
                autofillHost = autofillHost.getParent();
            }
        } else {
            autofillHost = null;
        }
        if (autofillHost == null) {
            autofillHost = autofillHost2.getParent();
            while (true) {
                if (autofillHost == null) {
                    autofillHost = null;
                    break;
                }
                if (autofillHost.nodes.has(8)) {
                    break;
                }
                autofillHost = autofillHost.getParent();
            }
        }
        if (autofillHost == null) {
            return null;
        }
        return ChainUtils.chainOf(autofillHost, z);
    }

    public final boolean isFullyAttached() {
        return this.inclusive && this.modifiers.mergeDescendants;
    }

    /**
     * True only for a non-stub chain that has no children under flags 4 and no ancestor host whose
     * configuration merges descendants.
     */
    public final boolean isTerminal() {
        AutofillHost autofillHost;
        if (this.isStub || !collectWithFlags(4, this).isEmpty()) {
            return false;
        }
        AutofillHost autofillHost2 = this.owner;
        AutofillHost ancestor = autofillHost2.getParent();
        while (true) {
            if (ancestor == null) {
                autofillHost = null;
                break;
            }
            SemanticsConfiguration config = ancestor.getConfig();
            if (config != null && config.mergeDescendants) {
                autofillHost = ancestor;
                break;
            }
            ancestor = ancestor.getParent();
        }
        return autofillHost == null;
    }

    /**
     * Merges into the given configuration the configurations of children that are not fully
     * attached, and of their children in turn, using the same work-list slicing as
     * collectAndFlatten. A clearChildren configuration stops the descent, and fully attached
     * children are neither merged nor searched.
     */
    public final void accumulateModifiers(ArrayList arrayList, SemanticsConfiguration semanticsConfiguration) {
        if (this.modifiers.clearChildren) {
            return;
        }
        int size = arrayList.size();
        collectChildrenInto(arrayList, false);
        int size2 = arrayList.size();
        for (int i = size; i < size2; i++) {
            ModifierChain modifierChain = (ModifierChain) arrayList.get(i);
            if (!modifierChain.isFullyAttached()) {
                semanticsConfiguration.mergeFrom(modifierChain.modifiers);
                modifierChain.accumulateModifiers(arrayList, semanticsConfiguration);
            }
        }
    }

    /**
     * Appends direct children to arrayList; a stub has none and returns EmptyList without touching
     * the list. With z, a merging configuration that already has children gets a role stub at the
     * end and a stub for the first description at the front. For example, children A and B become
     * description, A, B, role.
     */
    public final List collectChildrenInto(ArrayList arrayList, boolean z) {
        if (this.isStub) {
            return EmptyList.INSTANCE;
        }
        collectDelegates(this.owner, arrayList);
        if (z) {
            SemanticsConfiguration semanticsConfiguration = this.modifiers;
            PropertyMap props = semanticsConfiguration.props;
            NodeRole role = (NodeRole) props.get(SemanticsProps.ROLE);
            if (role != null && semanticsConfiguration.mergeDescendants && !arrayList.isEmpty()) {
                arrayList.add(createChild(role, new RoleAction(role, (byte) 1)));
            }
            TextKey textKey = SemanticsProps.DESCRIPTION;
            if (props.containsKey(textKey) && !arrayList.isEmpty() && semanticsConfiguration.mergeDescendants) {
                List list = (List) props.get(textKey);
                String str = list != null ? (String) CollectionUtils.firstOrNull(list) : null;
                if (str != null) {
                    arrayList.add(0, createChild(null, new AttributeApplier(str, (byte) 1)));
                }
            }
        }
        return arrayList;
    }
}
