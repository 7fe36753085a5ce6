package com.sytenix.tasks

import com.sytenix.internal.jni.CoreServicePollingDelay
import unnamed.Logger

/**
 * The polling mode for how frequently the status of the Job is checked while it is running.
 */
public sealed class ServicePollingDelay(internal val coreServicePollingDelay: CoreServicePollingDelay) {

    /** Status is checked at increasingly longer intervals. */
    public object IncreasingDelay : ServicePollingDelay(CoreServicePollingDelay.INCREASINGDELAY)

    /** Status is checked without an increasing delay. */
    public object NoDelay : ServicePollingDelay(CoreServicePollingDelay.NODELAY)

    internal object Factory {
        /**
         * Both modes map to singletons. Any other core value is logged and returns null, so
         * callers must choose their own default rather than assume either mode.
         */
        fun convertToPublic(coreServicePollingDelay: CoreServicePollingDelay): ServicePollingDelay? {
            return when (coreServicePollingDelay) {
                CoreServicePollingDelay.INCREASINGDELAY -> IncreasingDelay
                CoreServicePollingDelay.NODELAY -> NoDelay
                else -> {
                    Logger.log("Could not convert internal CoreServicePollingDelay enum value to public type.")
                    null
                }
            }
        }
    }
}
