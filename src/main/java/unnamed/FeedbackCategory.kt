package unnamed

/**
 * What a feedback is about, named by the feedbackType extra: MAP (with report type and location)
 * or PROGRAM (the app itself).
 */
enum class FeedbackCategory {
    MAP,
    PROGRAM
}
