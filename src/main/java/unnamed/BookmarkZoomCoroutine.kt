/*
 * Holds one map-navigation step and runs it when invoked. The two public constructors fix kind,
 * target and notes so that the casts in invoke match. Kind 0 applies the indexed bookmark of a
 * PopupAnchor to a MapView. Any other kind has MapNavigation.zoomer zoom the overlay's map view to
 * an envelope.
 */
package unnamed

import com.sytenix.geometry.Envelope
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.view.GeoView
import com.sytenix.mapping.view.MapView

/** Kind 0 applies a bookmark; kind 1 zooms to the envelope of a search's result pins. */
class BookmarkZoomCoroutine private constructor(
    private val kind: Byte,
    private val target: Any,
    private val index: Int,
    private val notes: Any
) {
    /**
     * Set to true only after the casts and the lookup succeed, just before the navigation call.
     */
    private var started: Boolean = false

    constructor(view: MapView, notes: PopupAnchor, index: Int) : this(0, view, index, notes)

    constructor(envelope: Envelope, index: Int, notes: MapListOverlay<*>) : this(1, envelope, index, notes)

    suspend operator fun invoke() {
        when (kind.toInt()) {
            0 -> {
                val view: GeoView = target as MapView
                val bookmark: Bookmark = (notes as PopupAnchor)
                    .bookmarks!![index] as Bookmark
                this.started = true
                view.setBookmark(bookmark)
            }
            else -> {
                val envelope = target as Envelope
                val mapView = (notes as MapListOverlay<*>)
                    .mapView
                this.started = true
                // The constructor's index goes as the fourth argument, among fixed values of 50.
                MapNavigation.zoomer
                    .zoomToEnvelope(
                        envelope,
                        50,
                        50,
                        index,
                        50,
                        mapView
                    )
            }

        }
    }
}
