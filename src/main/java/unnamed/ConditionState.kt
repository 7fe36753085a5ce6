package unnamed

/** The crowdsource upload queue: not run yet, a pass running, all uploaded, uploads left. */
enum class ConditionState {
    INIT,
    UPLOADING,
    DONE,
    FAILED
}
