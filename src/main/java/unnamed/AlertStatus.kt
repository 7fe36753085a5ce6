package unnamed

/**
 * The state of the P5Me alert screen (MapSettingsViewModel.status): its start and stop buttons set
 * STARTED_1ST, RESTART and STOP; the monitoring service's AlertState is carried over as
 * STARTED_1ST, ALERT, STARTED_LOOP and STOP. TimerStateCoroutine acts on each by its ordinal.
 */
enum class AlertStatus {
    INIT,
    STARTED_1ST,
    ALERT,
    STARTED_LOOP,
    STOP,
    RESTART,
}
