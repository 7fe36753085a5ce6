/*
 * The five states a sheet can be in, dragging among them.
 */
package unnamed;

public enum SheetState {
    EXPANDED,
    COLLAPSED,
    ANCHORED,
    HIDDEN,
    DRAGGING
}
