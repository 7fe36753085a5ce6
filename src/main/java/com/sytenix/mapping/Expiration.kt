package com.sytenix.mapping

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreExpiration
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * Expiration information.
 */
public class Expiration internal constructor(internal val coreExpiration: CoreExpiration) {
    /**
     * Cache for dateTime. A null value means either not read yet or no expiration, so a cache that
     * never expires asks the core again on every access.
     */
    private var _dateTime: Instant? = null

    /**
     * The expiration datetime of the tile cache. If the tile cache type is [ExpirationType.AllowExpiredAccess],
     * this datetime is used to indicate when the cache expires on the server.
     * If the tile cache type is [ExpirationType.PreventExpiredAccess], this datetime is used to lock how long the expired cache is allowed to be viewed.
     * A `null` value indicates that the cache never expires.
     */
    public val dateTime: Instant?
        get() = _dateTime ?: coreExpiration.dateTime?.let { it.instant }.also { _dateTime = it }

    /**
     * An info message to be displayed when an expiration occurs.
     */
    public val message: String
        get() = coreExpiration.message

    /**
     * An enumeration type indicating how the cache expiration takes effect.
     */
    public val type: ExpirationType?
        get() = ExpirationType.Factory.convertToPublic(coreExpiration.type)

    /**
     * Returns true if this TileCache is expired.
     */
    public val isExpired: Boolean
        get() = coreExpiration.isExpired

    /**
     * Wraps a core expiration. Every property except dateTime reads the core on each access.
     */
    public object Factory : WrappingFactory<CoreExpiration, Expiration>(::Expiration)
}
