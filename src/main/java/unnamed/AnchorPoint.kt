package unnamed

/** The result drawer's anchors: the low starting one and half the default (0.4) share. */
enum class AnchorPoint(val value: Float) {
    HALF(0.4f),
    MIN(0.1f)
}
