package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The photos of one crowdsource submission; tracker counts those the service has taken. */
class PhotoBatch(private val tracker: MutableStateFlow<Int>) {

    fun uploaded() {
        tracker.value = tracker.value + 1
    }
}
