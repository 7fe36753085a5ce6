package unnamed

/** Where a tracking session stands: INIT before any recording, RUNNING, PAUSED and STOPPED. */
enum class TrackRecordingStatus {
    INIT,
    RUNNING,
    PAUSED,
    STOPPED,
}
