/*
 * Copies the search field's current selection to the clipboard, then optionally collapses the
 * selection and resets the owner's state.
 */
package unnamed

class ClipboardCopyAction(
    private val owner: SearchController,
    private val closeAfterCopy: Boolean,
) {
    suspend fun run() {
        // Returns without copying or closing when the selection is empty.
        if (TextRanges.isCollapsed(owner.currentValue().selection)) return

        val clipboard = owner.clipboardBridge
        if (clipboard != null) {
            val entry = ClipEntries.fromText(TextFieldValues.selectedText(owner.currentValue()))
            (clipboard as ClipboardAdapter).platform.manager.setPrimaryClip(entry.clipData)
        }

        // Keeps the text but collapses the cursor to the selection end, then sets the None state.
        if (closeAfterCopy) {
            val afterTail = owner.currentValue().text
            val end = TextRanges.end(owner.currentValue().selection)
            owner.onValueChange(
                SearchController.createTextFieldValue(afterTail, Selections.range(end, end)),
            )
            owner.updateState(NodeMapConstants.None)
        }
    }
}
