/*
 * Mirrors the core severity values as public singleton objects, each holding its core counterpart.
 * Factory converts core values back, returning null for any value with no public object.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobMessageSeverity
import unnamed.Logger

/**
 * The severity of a job message.
 */
public sealed class JobMessageSeverity(internal val coreJobMessageSeverity: CoreJobMessageSeverity) {

    /** An error message. */
    public object Error : JobMessageSeverity(CoreJobMessageSeverity.ERROR)

    /** A general informational message. */
    public object Info : JobMessageSeverity(CoreJobMessageSeverity.INFO)

    /** A warning message. */
    public object Warning : JobMessageSeverity(CoreJobMessageSeverity.WARNING)

    internal object Factory {
        /**
         * Maps each known core severity to its singleton. JobMessage.severity calls this, so
         * anything else reaches callers as null, not as an exception.
         */
        fun convertToPublic(coreJobMessageSeverity: CoreJobMessageSeverity): JobMessageSeverity? {
            return when (coreJobMessageSeverity) {
                CoreJobMessageSeverity.INFO -> Info
                CoreJobMessageSeverity.WARNING -> Warning
                CoreJobMessageSeverity.ERROR -> Error
                // UNKNOWN has no public object, so it yields null after its own message to
                // Logger.log.
                CoreJobMessageSeverity.UNKNOWN -> {
                    Logger.log("Could not convert internal JobMessageSeverity value to public type.")
                    null
                }
                else -> {
                    Logger.log("Could not convert internal CoreJobMessageSeverity enum value to public type.")
                    null
                }
            }
        }
    }
}
