/*
 * Callback for a selected j65 result. Its defaults report not dismissable, visible on screen and
 * not highlighted unless an implementer overrides them.
 */
package unnamed;

public interface SelectionListener extends g41 {
    void onResultSelected(j65 result);

    default boolean isDismissable() {
        return false;
    }

    default boolean isVisibleOnScreen() {
        return true;
    }

    default boolean isHighlighted() {
        return false;
    }
}
