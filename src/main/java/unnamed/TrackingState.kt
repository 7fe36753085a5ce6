package unnamed

/** The state the tracking service publishes to its observers. */
data class TrackingState(val status: TrackRecordingStatus)
