package unnamed

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The map screen's view model: the update events its checks emit, the basemap info text, the
 * basemap selected in the selector, and the coordinate-mode state of the map centre pointer.
 */
class UpdateEventHolder : ViewModel() {

    val events = MutableSharedFlow<UpdateAction>(extraBufferCapacity = 1)

    var title: String = ""
    var text: String = ""

    var selectedMapType: String? = null
    var selectedMapLabel: String? = null

    /** While in coordinate mode the map centre pointer stays hidden. */
    @JvmField
    var coordinateMode = false

    val hideMapCenter: Boolean
        get() = coordinateMode
}
