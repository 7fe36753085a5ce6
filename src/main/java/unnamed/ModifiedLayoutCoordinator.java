/*
 * Acts as the innermost coordinator of a layout node. It measures the node by running the node's
 * measure policy on the child measurables, answers intrinsic sizes through the same policy, and
 * hit tests the node's children. A tail tree node linked back to this coordinator ends its node
 * chain. A CoordinatorDelegate exists from construction when the node has a lookahead root, and is
 * otherwise created on demand by ensureDelegate. Alignment lines come from that delegate when
 * present, or else from the node's measure pass after it lays out the children.
 */
package unnamed;

public final class ModifiedLayoutCoordinator extends LayoutCoordinator {
	public final TailNode innerNode;
	public CoordinatorDelegate delegate;
	/**
	 * A blue stroke paint of width 1, created once in the static initializer.
	 */
	public static final PaintWrapper StrokePaint;

	public ModifiedLayoutCoordinator(AutofillHost layoutNode) {
		super(layoutNode);
		TailNode tailNode = new TailNode();
		tailNode.childKindMask = 0;
		this.innerNode = tailNode;
		this.innerNode.coordinator = this;
		// Nodes with a lookahead root get their delegate eagerly; others wait for ensureDelegate.
		if (layoutNode.lookaheadRoot != null) {
			this.delegate = new CoordinatorDelegate(this);
		}
	}

	@Override
	public void ensureDelegate() {
		if (this.delegate == null) {
			this.delegate = new CoordinatorDelegate(this);
		}

	}

	@Override
	public DelegateBase getDelegate() {
		return this.delegate;
	}

	@Override
	public TreeNode getTail() {
		return this.innerNode;
	}

	@Override
	public void hitTestChildren(HitTestSource hitTestSource, long pointerPosition, HitTestResult hitTestResult, int pointerType, boolean isInLayer) {
		AutofillHost layoutNode = this.layoutNode;
		int hitChildren;
		// Children are tested only if the source accepts this node and the pointer is in bounds
		// or, for pointer type 1, within the minimum touch target.
		if (hitTestSource.acceptsChild(layoutNode)) {
			if (this.isInBounds(pointerPosition)) {
				hitChildren = 1;
			} else if (pointerType == 1 && (Float.floatToRawIntBits(this.distanceInTouchTarget(pointerPosition, this.touchTargetSize())) & 0x7fffffff) < 2139095040) {
				// a finite distance means the pointer is inside the minimum touch target
				hitChildren = 1;
				// Hits reached only through the enlarged touch target are passed on to the
				// children as not in layer.
				isInLayer = false;
			} else {
				hitChildren = 0;
			}
		} else {
			hitChildren = 0;
		}
		if (hitChildren != 0) {
			int hitDepth = hitTestResult.depth;
			CacheEntry children = layoutNode.sortedChildren();
			Object[] array = children.items;
			childLoop:
			for (int i = children.size - 1; i >= 0; i--) {
				AutofillHost child = (AutofillHost) array[i];
				if (child.isPlaced()) {
					hitTestSource.hitTestChild(child, pointerPosition, hitTestResult, pointerType, isInLayer);
					long childHitPosition = hitTestResult.bestDistance();
					// A negative distance that is in layer and not expanded counts as a direct hit
					// on this child; any other result lets the loop go on to the next sibling.
					if (NumberFormatter.distance(childHitPosition) < 0.0f && NumberFormatter.isInLayer(childHitPosition) && !NumberFormatter.isExpanded(childHitPosition)) {
						LayoutCoordinator coordinator = (LayoutCoordinator) child.nodeChain.outerCoordinator;
						coordinator.getClass();
						// Finds the child's first node with kind bit 0x10 as the start of a search
						// for a node that lets the hit reach siblings as well.
						TreeNode nearestAncestor = coordinator.headNode(NodeKinds.mask(16));
						if (nearestAncestor != null && nearestAncestor.attached) {
							if (!nearestAncestor.node.attached) {
								StateChecks.fail("visitLocalDescendants called on an unattached node");
							}
							TreeNode node = nearestAncestor.node;
							if ((node.childKindMask & 0x10) != 0) {
								// Follows child links along the chain and visits each node whose
								// kind mask has bit 0x10.
								for (; node != null; node = node.child) {
									if ((node.kindMask & 0x10) != 0) {
										TreeNode current = node;
										CacheEntry stack = null;
										// Searches delegates depth first: a node with exactly one
										// matching delegate descends into it directly, while
										// several are pushed on the stack and the search resumes
										// from the top of the stack.
										while (current != null) {
											if (current instanceof PointerInputNode) {
												if (((PointerInputNode) current).interceptsChildEvents()) {
													// the hit is shared with the siblings below
													hitTestResult.depth = hitTestResult.entries.size - 1;
													continue childLoop;
												}
											} else if ((current.kindMask & 0x10) != 0 && current instanceof DelegatingTreeNode) {
												TreeNode delegateNode = ((DelegatingTreeNode) current).firstDelegate;
												int count = 0;
												for (; delegateNode != null; delegateNode = delegateNode.child) {
													if ((delegateNode.kindMask & 0x10) != 0) {
														if (++count == 1) {
															current = delegateNode;
														} else {
															if (stack == null) {
																stack = new CacheEntry(new TreeNode[16]);
															}
															if (current != null) {
																stack.add(current);
																current = null;
															}
															stack.add(delegateNode);
														}
													}
												}
												if (count == 1) {
													continue;
												}
											}
											current = TypeIntersector.pop(stack);
										}
									}
								}
							}
						}
						// No node passed the hit on, so the siblings after this child are not
						// tested.
						break;
					}
				}
			}
			// Restores the depth from before the children were tested, undoing any change made for
			// shared hits.
			hitTestResult.depth = hitDepth;
		}
	}

	@Override
	public int maxIntrinsicWidth(int height) {
		// Forwards to the node's measure policy with the owner's outer coordinator and child
		// measurables; the other three intrinsic methods do the same.
		IntrinsicsCalculator intrinsics = layoutNode.intrinsics();
		MeasurePolicyBase policy = intrinsics.measurePolicy();
		AutofillHost owner = (AutofillHost) intrinsics.owner;
		return policy.maxIntrinsicWidth((LayoutCoordinator) owner.nodeChain.outerCoordinator, owner.childMeasurables(), height);
	}

	@Override
	public int minIntrinsicWidth(int height) {
		IntrinsicsCalculator intrinsics = layoutNode.intrinsics();
		MeasurePolicyBase policy = intrinsics.measurePolicy();
		AutofillHost owner = (AutofillHost) intrinsics.owner;
		return policy.minIntrinsicWidth((LayoutCoordinator) owner.nodeChain.outerCoordinator, owner.childMeasurables(), height);
	}

	@Override
	public int maxIntrinsicHeight(int width) {
		IntrinsicsCalculator intrinsics = layoutNode.intrinsics();
		MeasurePolicyBase policy = intrinsics.measurePolicy();
		AutofillHost owner = (AutofillHost) intrinsics.owner;
		return policy.maxIntrinsicHeight((LayoutCoordinator) owner.nodeChain.outerCoordinator, owner.childMeasurables(), width);
	}

	@Override
	public int minIntrinsicHeight(int width) {
		IntrinsicsCalculator intrinsics = layoutNode.intrinsics();
		MeasurePolicyBase policy = intrinsics.measurePolicy();
		AutofillHost owner = (AutofillHost) intrinsics.owner;
		return policy.minIntrinsicHeight((LayoutCoordinator) owner.nodeChain.outerCoordinator, owner.childMeasurables(), width);
	}

	@Override
	public void draw(long position, float zIndex, OneArgFunction layerBlock) {
		this.placeSelf(position, zIndex, layerBlock);
		// After a shallow placement, the measure pass is not told that the node was placed.
		if (this.shallowPlacing) {
			return;
		}

		this.layoutNode.layoutDelegate.measurePass.onNodePlaced();
	}

	@Override
	public int calculateAlignmentLine(ComparatorWrapper alignmentLine) {
		CoordinatorDelegate currentDelegate = this.delegate;
		// With a delegate, the line comes from it; otherwise it is computed from the node's own
		// measure pass.
		if (currentDelegate != null) {
			return currentDelegate.calculateAlignmentLine(alignmentLine);
		}

		MeasurePassDelegate measurePass = this.layoutNode.layoutDelegate.measurePass;
		LayoutState state = measurePass.node.layoutState;
		AlignmentLines alignmentLines = measurePass.alignmentLines;
		// Records whether the parent reads the line during measurement or during layout; dirty
		// lines read during measurement also mark a layout as pending so they get recomputed.
		if (state == LayoutState.Measuring) {
			alignmentLines.usedDuringParentMeasurement = true;
			if (alignmentLines.dirty) {
				measurePass.layoutPending = true;
				measurePass.layoutPendingForAlignment = true;
			}
		} else {
			alignmentLines.usedDuringParentLayout = true;
		}
		// placingForAlignment is true only while layoutChildren runs, marking that placement as
		// done for alignment.
		measurePass.innerCoordinator().placingForAlignment = true;

		measurePass.layoutChildren();

		measurePass.innerCoordinator().placingForAlignment = false;
		Integer n = (Integer)alignmentLines.values.get(alignmentLine);
		// A line the children did not report returns Integer.MIN_VALUE.
		int line = n != null ? n: Integer.MIN_VALUE;
		return line;
	}

	@Override
	public MeasureResultHolder measure(long constraints) {
		this.applyConstraints(constraints);
		AutofillHost layoutNode = this.layoutNode;
		CacheEntry childNodes = layoutNode.children();
		Object[] array = childNodes.items;
		int i = 0;
		int count = childNodes.size;
		// Runs before the policy so that no child keeps a measuredByParent value from an earlier
		// pass.
		while (i < count) {
			((AutofillHost)array[i]).layoutDelegate.measurePass.measuredByParent = MeasureUsage.NotUsed;
			++i;
		}

		this.setMeasureResult(layoutNode.measurePolicy.measure(this, layoutNode.childMeasurables(), constraints));
		this.onMeasured();
		// Returns this coordinator, which now holds the measure result just set.
		return this;
	}

	static {
		PaintWrapper paint = PaintFactory.create();
		paint.setColor(Color2.Blue);
		paint.paint.setStrokeWidth(1.0f);
		paint.setStyle(1);
		StrokePaint = paint;
	}
}
