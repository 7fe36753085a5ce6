/*
 * Mirrors the core message sources as the Client and Service singletons, and Factory converts core
 * values back to them.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobMessageSource
import unnamed.Logger

/**
 * The source of the message (client or service).
 */
public sealed class JobMessageSource(internal val coreJobMessageSource: CoreJobMessageSource) {

    /** The client application. */
    public object Client : JobMessageSource(CoreJobMessageSource.CLIENT)

    /** The service. */
    public object Service : JobMessageSource(CoreJobMessageSource.SERVICE)

    internal object Factory {
        /**
         * Returns Client or Service for matching core values. Any other value gives null after a
         * message to Logger.log, which is why JobMessage.source is nullable.
         */
        fun convertToPublic(coreJobMessageSource: CoreJobMessageSource): JobMessageSource? {
            return when (coreJobMessageSource) {
                CoreJobMessageSource.CLIENT -> Client
                CoreJobMessageSource.SERVICE -> Service
                else -> {
                    Logger.log("Could not convert internal CoreJobMessageSource enum value to public type.")
                    null
                }
            }
        }
    }
}
