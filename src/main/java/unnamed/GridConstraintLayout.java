/*
 * Lays out a container's children by connecting their constraint anchors, and measures children
 * through a Measurer, borrowing the enclosing layout's one when this layout has none. resolveWidth
 * and resolveHeight turn a child's sizing rule into a size. When a rule scales the passed size,
 * they re-measure the child through measureChild, which writes the measured size and baseline back
 * onto it. layoutChildren runs the base layout first. Then, by orientationMode, it either updates
 * the helpers in order or, in mode 2, chains column and row reference children across the
 * container and pins each grid cell to its column and row.
 */
package unnamed;

import java.util.ArrayList;

public final class GridConstraintLayout extends ConstraintBase {
    public Measure measureHolder;
    public Measurer measurer;
    /**
     * Reference children for mode 2: each grid cell takes its left and right from
     * horizontalChildren[column] and its top and bottom from verticalChildren[row].
     */
    public LayoutChild[] horizontalChildren;
    public LayoutChild[] verticalChildren;
    public int firstHorizontalStyle;
    public int firstVerticalStyle;
    public int parentLayoutRef;
    public int horizontalEnd;
    public int verticalEnd;
    public int horizontalStart;
    public int verticalStart;
    public float horizontalBiasOffset;
    public float verticalBiasOffset;
    public float horizontalWeight;
    public float verticalWeight;
    public boolean needsLayout;
    public float horizontalBias;
    public float verticalBias;
    public int horizontalSpacingValue;
    public int verticalSpacingValue;
    public int childCount;
    public int wrapCount;
    public int horizontalStartMargin;
    public int horizontalEndMargin;
    /**
     * Selects the branch of layoutChildren: 0 updates only the first helper, 1 and 3 update every
     * helper, 2 builds the grid, and any other value only runs the base layout.
     */
    public int orientationMode;
    /**
     * Order of cells in gridChildren for mode 2: 1 means column-major, any other value row-major.
     */
    public int packing;
    public int gridCount;
    public LayoutChild[] gridChildren;
    /**
     * Column count at index 0 and row count at index 1, used by mode 2.
     */
    public int[] gridSize;
    public ArrayList helpers;
    public int horizontalPadding;
    public int verticalPadding;
    public int verticalFlag;
    public int flowStyle;
    public int maxRows;
    public int maxColumns;

    @Override
    public final void invalidateChildren() {
        // Only the first numChildren slots are visited, and null slots are skipped.
        int childrenSize = this.numChildren;
        for (int i = 0; i < childrenSize; ++i) {
            LayoutChild child = this.children[i];
            if (child == null) {
                continue;
            }
            child.invalid = true;
        }
    }

    /**
     * Returns a width for child only when its behaviour at index 1 is 3, with n the size that rule
     * 2 scales; any other behaviour keeps the current width.
     */
    public final int resolveWidth(LayoutChild child, int n) {
        if (child == null) {
            return 0;
        }
        int[] behaviors = child.dimensionBehaviors;
        if (behaviors[1] != 3) {
            return child.getWidth();
        }
        int rule = child.widthRule;
        // Rule 0 yields 0 rather than the current width.
        if (rule == 0) {
            return 0;
        }
        // Rule 2 scales n by widthRatio and truncates: ratio 0.25 and n 400 give 100. The child is
        // marked dirty and re-measured with horizontal mode 1 only when this differs from its
        // current width.
        if (rule == 2) {
            int newSize = (int)(child.widthRatio * (float)n);
            if (newSize != child.getWidth()) {
                child.dirty = true;
                this.measureChild(1, newSize, behaviors[0], child.getHeight(), child);
            }
            return newSize;
        }
        if (rule == 1) {
            return child.getWidth();
        }
        // Rule 3 derives width from height times dimensionRatio, rounded half up by adding 0.5
        // before truncating: height 41 and ratio 1.5 give 61.5 + 0.5 = 62.
        if (rule == 3) {
            return (int)(0.5f + (float)child.getHeight() * child.dimensionRatio);
        }
        return child.getWidth();
    }

    /**
     * Mirror of resolveWidth for height: it reads behaviour index 0 and heightRule, and rule 3
     * takes width times dimensionRatio.
     */
    public final int resolveHeight(LayoutChild child, int n) {
        if (child == null) {
            return 0;
        }
        int[] behaviors = child.dimensionBehaviors;
        if (behaviors[0] != 3) {
            return child.getHeight();
        }
        int rule = child.heightRule;
        if (rule == 0) {
            return 0;
        }
        if (rule == 2) {
            int newSize = (int)(child.heightRatio * (float)n);
            if (newSize != child.getHeight()) {
                child.dirty = true;
                this.measureChild(behaviors[1], child.getWidth(), 1, newSize, child);
            }
            return newSize;
        }
        if (rule == 1) {
            return child.getHeight();
        }
        if (rule == 3) {
            return (int)(0.5f + (float)child.getWidth() * child.dimensionRatio);
        }
        return child.getHeight();
    }

    public final void measureChild(int horizontalDimensionBehaviour, int horizontalDimension, int verticalDimensionBehaviour, int verticalDimension, LayoutChild layoutChild) {
        Measurer measurer;
        Measure measure;
        // Without an own measurer, take the one of the enclosing layout.
        for (measurer = this.measurer; measurer == null && this.parentLayout != null; measurer = this.measurer) {
            this.measurer = this.parentLayout.measurer;
        }
        // One Measure instance serves every call, so the request is written just before measure
        // and the result is copied onto the child right after.
        measure = this.measureHolder;
        measure.horizontalMode = horizontalDimensionBehaviour;
        measure.verticalMode = verticalDimensionBehaviour;
        measure.horizontalSize = horizontalDimension;
        measure.verticalSize = verticalDimension;
        measurer.measure(layoutChild, measure);
        layoutChild.setWidth(measure.measuredWidth);
        layoutChild.setHeight(measure.measuredHeight);
        layoutChild.hasBaseline = measure.hasBaseline;
        layoutChild.setBaseline(measure.baseline);
    }

    @Override
    public final void layoutChildren(LayoutScope layoutScope, boolean bl) {
        ArrayList helpers = this.helpers;
        // The base layout runs first, so the helper updates and grid anchors below act on its
        // result.
        super.layoutChildren(layoutScope, bl);
        // Right-to-left comes only from the enclosing layout; with no parent the layout is treated
        // as left-to-right.
        boolean bl2 = this.parentLayout != null && this.parentLayout.isRtl;
        switch (this.orientationMode) {
            default: {
                break;
            }
            case 0: {
                if (helpers.size() <= 0) break;
                ((Helper) helpers.get(0)).update(0, bl2, true);
                break;
            }
            case 1:
            case 3: {
                int helperSize = helpers.size();
                for (int n = 0; n < helperSize; ++n) {
                    ((Helper) helpers.get(n)).update(n, bl2, n == helperSize - 1);
                }
                break;
            }
            case 2: {
                // Grid mode needs the size and both reference arrays; if any is null, no anchors
                // are connected.
                if (this.gridSize == null) break;
                if (this.horizontalChildren == null) break;
                if (this.verticalChildren == null) break;
                int n = 0;
                while (n < this.gridCount) {
                    this.gridChildren[n].resetAnchors();
                    n++;
                }
                int x = this.gridSize[0];
                int y = this.gridSize[1];
                float f2 = this.horizontalBias;
                LayoutChild previous = null;
                // In right-to-left the columns are walked from the end and the bias is mirrored:
                // with x 3 and bias 0.2, the order is 2, 1, 0 and the chain head gets bias 0.8.
                for (int i = 0; i < x; i++) {
                    int index2 = i;
                    if (bl2) {
                        index2 = x - i - 1;
                        f2 = 1.0f - this.horizontalBias;
                    }
                    LayoutChild child = this.horizontalChildren[index2];
                    if (child == null) {
                        continue;
                    }
                    ConstraintAnchor anchor = child.left;
                    // Null and visibility-8 columns are left out of the chain; if the skipped one
                    // sits at position 0 or x-1, no child is tied to that edge of the container.
                    if (child.visibility == 8) {
                        continue;
                    }
                    // The chain head is tied to the container's left edge with horizontalEnd as
                    // margin and carries the chain style and bias; the tail is tied to the right
                    // edge with verticalEnd.
                    if (i == 0) {
                        child.connect(anchor, this.left, this.horizontalEnd);
                        child.horizontalChainStyle = this.firstHorizontalStyle;
                        child.horizontalBiasPercent = f2;
                    }
                    if (i == x - 1) {
                        child.connect(child.right, this.right, this.verticalEnd);
                    }
                    // Neighbours are linked both ways, the child's left to the previous right with
                    // horizontalSpacingValue and back with 0, which forms the chain.
                    if (i > 0 && previous != null) {
                        ConstraintAnchor anchor2 = previous.right;
                        child.connect(anchor, anchor2, this.horizontalSpacingValue);
                        previous.connect(anchor2, anchor, 0);
                    }
                    previous = child;
                }
                // Rows are chained top to bottom the same way, with no right-to-left reversal;
                // horizontalStart and verticalStart are the edge margins and verticalSpacingValue
                // the gap.
                for (n = 0; n < y; ++n) {
                    LayoutChild child3 = this.verticalChildren[n];
                    if (child3 == null) {
                        continue;
                    }
                    ConstraintAnchor anchor = child3.top;
                    if (child3.visibility == 8) continue;
                    if (n == 0) {
                        child3.connect(anchor, this.top, this.horizontalStart);
                        child3.verticalChainStyle = this.firstVerticalStyle;
                        child3.verticalBiasPercent = this.verticalBias;
                    }
                    if (n == y - 1) {
                        child3.connect(child3.bottom, this.bottom, this.verticalStart);
                    }
                    if (n > 0 && previous != null) {
                        ConstraintAnchor anchor3 = previous.bottom;
                        child3.connect(anchor, anchor3, this.verticalSpacingValue);
                        previous.connect(anchor3, anchor, 0);
                    }
                    previous = child3;
                }
                for (int i = 0; i < x; i++) {
                    for (int index = 0; index < y; index++) {
                        // With x 3 and y 2, column 1 row 1 is cell 1*3+1 = 4 in row-major order
                        // and 1*2+1 = 3 in column-major order.
                        int n4 = index * x + i;
                        if (this.packing == 1) {
                            n4 = i * y + index;
                        }
                        LayoutChild[] gridChildren = this.gridChildren;
                        // Indexes past the end of gridChildren are skipped, so grid positions
                        // beyond the cell list stay empty.
                        if (n4 < gridChildren.length) {
                            LayoutChild gridChild = gridChildren[n4];
                            if (gridChild != null && gridChild.visibility != 8) {
                                LayoutChild column = this.horizontalChildren[i];
                                LayoutChild row = this.verticalChildren[index];
                                // A cell that is itself its column or row reference is not tied to
                                // itself; other cells are aligned edge to edge with margin 0.
                                if (gridChild != column) {
                                    gridChild.connect(gridChild.left, column.left, 0);
                                    gridChild.connect(gridChild.right, column.right, 0);
                                }
                                if (gridChild != row) {
                                    gridChild.connect(gridChild.top, row.top, 0);
                                    gridChild.connect(gridChild.bottom, row.bottom, 0);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
        // The flag is cleared in every mode, including those that connect nothing.
        this.needsLayout = false;
    }
}
