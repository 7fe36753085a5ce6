package unnamed

import com.sytenix.geometry.Envelope

/** The rest of BookmarkZoomCoroutine: kind 1, waiting on the search types (SearchResultHolder). */
class BookmarkZoomCoroutine private constructor(
    private val kind: Byte,
    private val target: Any,
    private val index: Int,
    private val notes: Any
) {
    private var started: Boolean = false

    /**
     * Kind 1 zooms to the envelope. index is passed along with the three fixed 50 arguments.
     */
    constructor(envelope: Envelope, index: Int, notes: SearchResultHolder) : this(1, envelope, index, notes)

    suspend operator fun invoke() {
        when (kind.toInt()) {
            else -> {
                val envelope = target as Envelope
                val mapView = (notes as SearchResultHolder)
                    .mapView
                this.started = true
                LocaleUtils.instance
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
