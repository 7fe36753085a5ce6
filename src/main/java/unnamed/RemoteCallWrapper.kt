/*
 * Runs one identify call on the presenter over startId and count: mode 0 identifies layers, any
 * other mode identifies graphics, and the presenter's Result is returned.
 */
package unnamed

class RemoteCallWrapper(
    private val service: IdentifyPresenter,
    private val mode: Byte,
    private val startId: Int,
    private val count: Int,
) {
    suspend fun run(): Result<Any?> {
        return when (mode.toInt()) {
            0 -> {
                IdentifyPresenter.TAG
                service.identifyLayers(startId, count)
            }
            else -> {
                IdentifyPresenter.TAG
                service.identifyGraphics(startId, count)
            }
        }
    }
}
