package unnamed

/**
 * The monitoring state MyIntentService publishes: first countdown, alert raised, later
 * countdowns after an alert, stopped.
 */
enum class AlertState {
    STARTED_1ST,
    ALERT,
    STARTED_LOOP,
    STOP,
}
