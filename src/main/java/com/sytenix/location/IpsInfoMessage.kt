package com.sytenix.location

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreIPSInfoMessage
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * An informational message from an indoor positioning system associated with the
 * [IndoorsLocationDataSource].
 */
public class IpsInfoMessage internal constructor(
    internal val coreIpsInfoMessage: CoreIPSInfoMessage
) {

    /**
     * Holds the converted timestamp, so the core value is converted only on the first read.
     */
    private var _timestamp: Instant? = null

    /**
     * A string containing the informational message.
     */
    public val message: String get() = coreIpsInfoMessage.message

    /**
     * The timestamp of an informational message.
     */
    public val timestamp: Instant get() = _timestamp ?: run {
        val timestamp = coreIpsInfoMessage.timestamp.instant
        _timestamp = timestamp
        timestamp
    }

    /**
     * Wraps core info messages with the internal constructor. A new message wrapper starts with no
     * cached timestamp.
     */
    internal object Factory : WrappingFactory<CoreIPSInfoMessage, IpsInfoMessage>(
        ::IpsInfoMessage
    )
}
