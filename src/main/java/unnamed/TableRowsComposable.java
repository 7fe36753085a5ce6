package unnamed;

import java.util.List;

/**
 * For every cell, passes the scope, the cell, the row item at the same index, the current layout
 * direction, both paddings and the spacing to o30.d, then returns z36.a.
 */
public final class TableRowsComposable extends e23 implements s02 {

    public final da4[] cells;
    public final List rowItems;
    public final xj3 layoutDirectionHolder;
    public final CounterRef startPadding;
    public final CounterRef endPadding;
    public final r30 spacing;

    public TableRowsComposable(
            da4[] cells, List rowItems,
            xj3 layoutDirectionHolder, CounterRef startPadding, CounterRef endPadding,
            r30 spacing) {
        super(1);

        this.cells = cells;
        this.rowItems = rowItems;
        this.layoutDirectionHolder = layoutDirectionHolder;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object layoutScope) {
        ca4 scope = (ca4) layoutScope;
        int index = 0;
        // rowItems needs at least as many entries as there are cells, or rowItems.get throws
        // IndexOutOfBoundsException.
        for (da4 cellMeasurable : this.cells) {
            cellMeasurable.getClass();
            o30.d(scope, cellMeasurable,
                    (rj3) this.rowItems.get(index),
                    this.layoutDirectionHolder.getLayoutDirection(), this.startPadding.a, this.endPadding.a,
                    this.spacing.a);
            index++;
        }
        return z36.a;
    }
}
