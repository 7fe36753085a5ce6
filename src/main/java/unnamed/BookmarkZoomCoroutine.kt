package unnamed

import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.view.GeoView
import com.sytenix.mapping.view.MapView

/** Kind 1 (zoom to a search result's envelope) waits on its types in BookmarkZoomCoroutine.2.kt. */
class BookmarkZoomCoroutine private constructor(
    private val kind: Byte,
    private val target: Any,
    private val index: Int,
    private val notes: Any
) {
    private var started: Boolean = false

    /**
     * Kind 0 applies the bookmark at index on the map view.
     */
    constructor(view: MapView, notes: PopupAnchor, index: Int) : this(0, view, index, notes)

    suspend operator fun invoke() {
        when (kind.toInt()) {
            0 -> {
                val view: GeoView = target as MapView
                val bookmark: Bookmark = (notes as PopupAnchor)
                    .bookmarks!![index] as Bookmark
                this.started = true
                view.setBookmark(bookmark)
            }

        }
    }
}
