/*
 * Picks a caret position: the cursor, or a selection's start or end.
 */
package unnamed;

public enum CursorSelection {
    Cursor,

    SelectionStart,

    SelectionEnd;

}
