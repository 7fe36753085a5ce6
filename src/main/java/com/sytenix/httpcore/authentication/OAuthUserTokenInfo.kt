package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreOAuthUserTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Provides information about an OAuth user token.
 */
public class OAuthUserTokenInfo internal constructor(internal val coreOAuthUserTokenInfo: CoreOAuthUserTokenInfo) {
    /**
     * The access token string.
     */
    public val accessToken: String
        get() = coreOAuthUserTokenInfo.accessToken

    // Cached expiration date so it isn't recalculated
    private var _expirationDate: Instant? = null

    // Cached refresh token exchange date so it isn't recalculated
    private var _refreshTokenExchangeDate: Instant? = null

    // Cached refresh token expiration date so it isn't recalculated
    private var _refreshTokenExpirationDate: Instant? = null

    /**
     * The date when the access token expires.
     */
    public val expirationDate: Instant
        get() = _expirationDate ?: coreOAuthUserTokenInfo.expirationDate.instant.also {
            _expirationDate = it
        }

    /**
     * The refresh token string.
     */
    public val refreshToken: String
        get() = coreOAuthUserTokenInfo.refreshToken

    /**
     * The date when the refresh token was exchanged, or null if there is none.
     */
    public val refreshTokenExchangeDate: Instant?
        get() {
            // A null cache cannot tell "not yet read" from "no date", so when the core has no
            // exchange date it is read again on every access.
            if (_refreshTokenExchangeDate == null) {
                _refreshTokenExchangeDate = coreOAuthUserTokenInfo.refreshTokenExchangeDate?.instant
            }
            return _refreshTokenExchangeDate
        }

    /**
     * The date when the refresh token expires, or null if there is none.
     */
    public val refreshTokenExpirationDate: Instant?
        get() {
            // Same as the exchange date: a null result is never cached, so a missing expiration
            // date is fetched from the core each time.
            if (_refreshTokenExpirationDate == null) {
                _refreshTokenExpirationDate = coreOAuthUserTokenInfo.refreshTokenExpirationDate?.instant
            }
            return _refreshTokenExpirationDate
        }

    /**
     * A boolean indicating if this token info must only be transmitted over an SSL (secure) connection.
     */
    public fun isSslRequired(): Boolean = coreOAuthUserTokenInfo.isSSLRequired

    /**
     * Equality goes only by the wrapped core token info, so cached dates never affect it.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is OAuthUserTokenInfo) {
            false
        } else other.coreOAuthUserTokenInfo == this.coreOAuthUserTokenInfo
    }

    /**
     * The core object's own hash keeps this consistent with equals. The Long is narrowed to Int.
     */
    override fun hashCode(): Int {
        return coreOAuthUserTokenInfo.hash().toInt()
    }

    internal object Factory : WrappingFactory<CoreOAuthUserTokenInfo, OAuthUserTokenInfo>(::OAuthUserTokenInfo)
}
