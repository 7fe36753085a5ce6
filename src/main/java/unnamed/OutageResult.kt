package unnamed

import android.content.Context
import android.view.View

/**
 * The list model of the facility menus (the map's side menu, title "MAIN", and the options
 * screen, title "OPTION"): the rows the adapter shows, the stack of opened categories (dataQueue)
 * and the top-level list (data). A tap on a category opens it, a tap on its heading goes back, and
 * a tap on a facility type goes to the listener with the tapped view.
 */
class OutageResult(context: Context, val listener: (FacilityItem, View) -> Unit, title: String) {

    val dataQueue = ArrayList<String?>()

    /**
     * The adapter holds this same list, so updateCategorySelection mutates what the adapter
     * displays.
     */
    val items = ArrayList<CategoryBase>()

    val adapter = FacilityMenuAdapter(items, title, { updateCategorySelection(it) }, { item, view -> listener(item, view) })

    /** The root of the stack: going back past every opened category shows data again. */
    val header: CategoryBase = FacilityTypes.FACI_CAT_PIN

    /** The top-level list, shown at the root. */
    @Suppress("UNCHECKED_CAST")
    var data: List<CategoryBase> = FacilityTypes.CONCURRENT_CACHE.values.toList() as List<CategoryBase>

    /** Shows the top-level list again, on the UI thread after what is queued. */
    fun refresh() {
        adapter.enqueue(QueuedUpdate(this, header, 16))
    }

    @Suppress("UNCHECKED_CAST")
    fun updateCategorySelection(category: CategoryBase) {
        val history = dataQueue
        val previous = history.lastOrNull()
        // history works as a stack of selected ids. Tapping the id on top goes back one level. For
        // example, [A, B] with B tapped selects A and leaves [A]. [B] with B tapped selects the
        // default header id.
        var selectedId: String?
        if (previous == category.faciType) {
            history.removeLastOrNull()
            selectedId = history.removeLastOrNull()
            if (selectedId == null) {
                selectedId = header.faciType
            }
        } else {
            selectedId = category.faciType
        }
        history.add(selectedId)
        val categories: List<CategoryBase>
        // The root (the pin category's id) shows the top-level list. Every other id shows its own
        // header item followed by its children, and an unknown id yields an empty list.
        if (selectedId == "FACI_CAT_PIN") {
            categories = data
        } else {
            val list = ArrayList<CategoryBase>()
            categories = list
            val header = FacilityTypes.HASH_CACHE[selectedId] as CategoryBase?
            if (header != null) {
                list.add(header)
            }
            val children = FacilityTypes.LAYER_CACHE[selectedId] as List<CategoryBase>?
            list.addAll(children ?: emptyList())
        }
        // The targeted animations apply only when both the old and new lists are non-empty and
        // different. Otherwise the list is replaced wholesale at the end.
        if (!items.isEmpty() && items != categories && !categories.isEmpty()) {
            val iterator = items.iterator()
            var index = 0
            var found = -1
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                if (iterator.next().faciType == selectedId) {
                    break
                }
                index++
            }
            val oldLast = items.size - 1
            // When a child at position > 0 was tapped, it stays, becomes the expanded header, and
            // the new children are appended after it. removeAll drops every item equal to one of
            // the others, not just one occurrence.
            if (index > 0) {
                val others = ArrayList<CategoryBase>()
                for (item in items) {
                    if (item.faciType != selectedId) {
                        others.add(item)
                    }
                }
                items.removeAll(others.toSet())
                items.addAll(categories.subList(1, categories.size))
                val head = items.removeAt(0)
                items.add(0, DisplayCategory(head.faciType, true, head.nameResId))
                val newLast = items.size - 1
                adapter.notifyItemRangeRemoved(0, index)
                adapter.notifyItemRangeRemoved(1, oldLast - index)
                adapter.notifyItemRangeInserted(1, newLast)
                adapter.notifyItemChanged(0)
                return
            }
            var position = 0
            for (item in categories) {
                if (item.faciType == previous) {
                    found = position
                    break
                }
                position++
            }
            // Going back: previous is located in the new list, the items before it are restored
            // above and the ones after it below, and the header shows expanded only while history
            // has more than one level.
            if (found >= 0) {
                val tail = items.subList(1, items.size)
                items.removeAll(tail.toSet())
                items.addAll(0, categories.subList(0, found))
                items.addAll(categories.subList(found + 1, categories.size))
                val head = items.removeAt(0)
                val expanded = history.size > 1
                items.add(0, DisplayCategory(head.faciType, expanded, head.nameResId))
                items.removeAt(found)
                items.add(found, categories[found])
                val newLast = items.size - 1
                adapter.notifyItemChanged(0)
                adapter.notifyItemRangeRemoved(1, oldLast)
                adapter.notifyItemRangeInserted(1, newLast)
                adapter.notifyItemRangeInserted(0, found)
                adapter.notifyItemChanged(index)
                return
            }
        }
        // Fallback when no targeted update applies. The adapter shares this list, so it must be
        // refilled in place rather than replaced.
        items.clear()
        items.addAll(categories)
        adapter.notifyDataSetChanged()
    }
}
