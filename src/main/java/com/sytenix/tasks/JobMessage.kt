package com.sytenix.tasks

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreJobMessage
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A message from a Job.
 */
public class JobMessage(internal val coreJobMessage: CoreJobMessage) {

    /** The message itself. */
    public val message: String get() = coreJobMessage.message

    /** The severity of the message. */
    public val severity: JobMessageSeverity?
        get() = JobMessageSeverity.Factory.convertToPublic(coreJobMessage.severity)

    /** Whether the source of the message is the client application or service. */
    public val source: JobMessageSource?
        get() = JobMessageSource.Factory.convertToPublic(coreJobMessage.source)

    /** The time the message was created. */
    public val timestamp: Instant
        get() = _timestamp ?: coreJobMessage.timestamp.instant.also { _timestamp = it }

    // Converted once on first access, then reused.
    private var _timestamp: Instant? = null

    /**
     * Wraps through the primary constructor. Only timestamp is cached per wrapper; message,
     * severity and source are read from coreJobMessage again on every access.
     */
    internal object Factory : WrappingFactory<CoreJobMessage, JobMessage>(::JobMessage)
}
