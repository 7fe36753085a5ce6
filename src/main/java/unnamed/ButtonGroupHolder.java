package unnamed;

/**
 * Receives the id of the button picked in an overflow bottom sheet (ToolbarActivity's
 * showOverflowPopup): the id is the menu action to run.
 */
public interface ButtonGroupHolder {
    void onItemSelected(int id);
}
