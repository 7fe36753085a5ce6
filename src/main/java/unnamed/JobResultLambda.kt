package unnamed

import android.app.Activity

import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity
import hk.gov.teldavia.sos.MyIntentService

/**
 * Small jobs by kind. Kind 1 runs once the MAP feedback form holds the location permission: the
 * map of its location step follows the device location. Kind 2 finishes its activity (the P5Me
 * splash's error dialog). Kind 27 runs
 * after a stationary alert (MyIntentService posts it once the monitor is reset): monitoring starts
 * again, in the loop state, and the service's checks are scheduled.
 */
class JobResultLambda(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (target as FeedbackMapActivity).locationPanel?.mvController?.open()
            2 -> (target as Activity).finish()
            27 -> {
                val service = target as MyIntentService
                service.sosLogic().start(service.config.interval)
                service.stateFlow.value = AlertState.STARTED_LOOP
                service.scheduleNextCheck()
            }
        }
    }
}
