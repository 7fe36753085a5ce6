/*
 * Wraps a core token-info object as a public value: the access token, equality and hash all come
 * from the core instance, and the core expiration date is converted to a java.time Instant on
 * first read. Factory is built from this class's constructor reference.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOAuthApplicationTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The OAuth token information.
 */
public class OAuthApplicationTokenInfo internal constructor(
    internal val coreOAuthApplicationTokenInfo: CoreOAuthApplicationTokenInfo
) {
    /**
     * Holds the converted expiration date; null means expirationDate has not been read yet.
     */
    private var _expirationDate: Instant? = null

    public override fun equals(other: Any?): Boolean {
        // Two wrappers are equal when their core objects are equal, even if the wrappers are
        // different instances.
        return other != null && other is OAuthApplicationTokenInfo && coreOAuthApplicationTokenInfo.equals(other.coreOAuthApplicationTokenInfo)
    }

    public val accessToken: String
        get() = coreOAuthApplicationTokenInfo.accessToken

    public val expirationDate: Instant
        get() {
            // The conversion runs on the first read only; later reads return the cached Instant.
            if (_expirationDate == null) {
                _expirationDate = coreOAuthApplicationTokenInfo.expirationDate.instant
            }
            return _expirationDate!!
        }

    public override fun hashCode(): Int {
        // The core hash() value is narrowed to Int by toInt(), keeping only its low 32 bits.
        return coreOAuthApplicationTokenInfo.hash().toInt()
    }

    internal object Factory: WrappingFactory<CoreOAuthApplicationTokenInfo, OAuthApplicationTokenInfo>(::OAuthApplicationTokenInfo)

}

/**
 * The [CoreElement] wrapping this token information's core instance.
 */
internal val OAuthApplicationTokenInfo.coreElementForOAuthApplicationTokenInfo: CoreElement
    get() = CoreElement.fromOAuthApplicationTokenInfo(coreOAuthApplicationTokenInfo)
