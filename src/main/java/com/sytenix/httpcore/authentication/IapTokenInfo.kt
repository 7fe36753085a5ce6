package com.sytenix.httpcore.authentication

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreIAPTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * IapTokenInfo is a data model class that represents a user's credential that is signed in via
 * OAuth2 through an IAP host. It includes the access token, idToken, token type, refresh token,
 * expiration dates and scopes.
 */
public class IapTokenInfo internal constructor(internal val coreIapTokenInfo: CoreIAPTokenInfo) {

    /**
     * The access token.
     */
    public val accessToken: String
        get() = coreIapTokenInfo.accessToken

    /**
     * Holds the converted instant so the core date is read and converted at most once per
     * instance.
     */
    private var _expirationDate: Instant? = null

    /**
     * The expiration time of the 'access token'.
     */
    public val expirationDate: Instant
        get() {
            // Returns the cached value. Only a non-null result is cached, so each later read skips
            // the conversion.
            _expirationDate?.let { return it }

            // Converts the core date and stores the result before returning it.
            return coreIapTokenInfo.expirationDate.instant.also { _expirationDate = it }
        }

    /**
     * The JWT token representing an OpenID Connect ID token.
     */
    public val idToken: String
        get() = coreIapTokenInfo.idToken

    /**
     * Cache for the ID token expiry, filled on first read just like the access token expiry.
     */
    private var _idTokenExpirationDate: Instant? = null

    /**
     * The expiration time of the 'id token'.
     */
    public val idTokenExpirationDate: Instant
        get() {
            _idTokenExpirationDate?.let { return it }

            // Converts the core date once and keeps the result for later reads.
            return coreIapTokenInfo.idTokenExpirationDate.instant.also {
                _idTokenExpirationDate = it
            }
        }

    /**
     * The refresh token.
     */
    public val refreshToken: String
        get() = coreIapTokenInfo.refreshToken

    /**
     * The list of scopes.
     */
    public val scopes: List<String>
        get() = coreIapTokenInfo.scopes.convertToPublic()

    /**
     * The type of token.
     */
    public val tokenType: String
        get() = coreIapTokenInfo.tokenType

    /**
     * Two wrappers are equal when their core objects are equal, even if they are different wrapper
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is IapTokenInfo) {
            this.coreIapTokenInfo == other.coreIapTokenInfo
        } else {
            false
        }
    }

    /**
     * The hash comes from the same core object that equals compares, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int = coreIapTokenInfo.hash().toInt()

    /**
     * Builds an IapTokenInfo around an existing core object.
     */
    internal object Factory : WrappingFactory<CoreIAPTokenInfo, IapTokenInfo>(::IapTokenInfo)
}
