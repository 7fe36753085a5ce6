package unnamed

/**
 * A change of the facility menu's list run on the UI thread after what is queued before it.
 * Kind 15 opens (or, for the open one, closes) a category; kind 16 empties the stack of opened
 * categories first, so the list starts again from the given one.
 */
class QueuedUpdate(val menu: OutageResult, val category: Any, val kind: Int) : Runnable {

    override fun run() {
        if (kind == 16) {
            menu.dataQueue.clear()
        }
        menu.updateCategorySelection(category as CategoryBase)
    }
}
