/*
 * Changes each value from an upstream flow before passing it on to collector, and kind, fixed at
 * construction, chooses one of five mappings. The secondary constructor always selects kind 1 and
 * does not use its source argument.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector shared by several mapped flows; [kind] selects the mapping applied
 * before a value is passed on to [collector].
 */
internal class PreferenceMappingCollector(
    private val collector: FlowCollector<Any?>,
    private val kind: Byte,
) : FlowCollector<Any?> {

    constructor(collector: FlowCollector<Any?>, source: PreferenceValueFlow) : this(collector, 1)

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            // Kind 0 unwraps a wh5: dm4 rethrows its b, fy0 emits its b, and br1 or r36 fail with
            // an IllegalStateException.
            0 -> when (val state = value as wh5) {
                is dm4 -> throw state.b
                is fy0 -> collector.emit(state.b)
                is br1, is r36 -> error(
                    "This is a bug in DataStore. Please file a bug at:" +
                        " https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
                else -> throw NoWhenBranchMatchedException()
            }
            // Each branch casts value to the type it expects, so a value of the wrong type throws
            // ClassCastException.
            1 -> collector.emit(PreferenceValue((value as wq3).c(m45.a) as String?))
            2 -> collector.emit((value as TrackingState).status)
            // Kind 3 emits true only for RUNNING, while any kind outside 0 to 3 reaches the else
            // branch, which also counts PAUSED.
            3 -> collector.emit(value as TrackingStatus == TrackingStatus.RUNNING)
            else -> {
                val status = value as TrackingStatus
                collector.emit(status == TrackingStatus.RUNNING || status == TrackingStatus.PAUSED)
            }
        }
    }
}
