package unnamed

/**
 * The steps of the feedback wizard: INPUT, LOCATION (MAP feedback only) and CONFIRM.
 */
enum class FeedbackStep {
    INPUT,
    LOCATION,
    CONFIRM
}
