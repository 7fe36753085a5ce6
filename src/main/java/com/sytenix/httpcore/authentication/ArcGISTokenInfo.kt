/*
 * Wraps a native token-info object. Most properties read through to the native object on every
 * access. The two expiration dates are converted to Instant on first read and then cached.
 * Equality and hashing use the native object, so two wrappers around equal native objects are
 * equal. The Factory builds wrappers through WrappingFactory, using the constructor as its
 * creator.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreArcGISTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Information about a token associated to an [TokenCredential].
 */
public class ArcGISTokenInfo internal constructor(
    internal val coreArcGISTokenInfo: CoreArcGISTokenInfo
) {
    /*
    * Public properties.
    */

    /**
     * Whether the token has expired.
     */
    public val isExpired: Boolean get() = coreArcGISTokenInfo.isExpired

    /*
     * Private properties.
     */

    private lateinit var _expirationDate: Instant

    /**
     * Null means both "not read yet" and "the native value is null". So a token with no ID-token
     * expiration queries the native object again on every access.
     */
    private var _idTokenExpirationDate: Instant? = null

    /*
     * Internal properties.
     */

    internal val accessToken: String get() = coreArcGISTokenInfo.accessToken

    internal val expirationDate: Instant
        get() {
            // The isInitialized check means the native date is fetched and converted only on the
            // first read. Later reads return the cached Instant.
            if (!::_expirationDate.isInitialized) {
                _expirationDate = coreArcGISTokenInfo.expirationDate.instant
            }
            return _expirationDate
        }

    internal val idToken: String get() = coreArcGISTokenInfo.idToken

    internal val idTokenExpirationDate: Instant?
        get() {
            if (_idTokenExpirationDate == null) {
                _idTokenExpirationDate = coreArcGISTokenInfo.idTokenExpirationDate?.instant
            }
            return _idTokenExpirationDate
        }

    internal val isSslRequired: Boolean get() = coreArcGISTokenInfo.isSSLRequired

    /*
     * Public methods.
     */

    override fun equals(other: Any?): Boolean = when {
        other == null || other !is ArcGISTokenInfo -> false
        else -> coreArcGISTokenInfo == other.coreArcGISTokenInfo
    }

    /**
     * The hash comes from the native object, matching equals, which also compares the native
     * objects.
     */
    override fun hashCode(): Int = coreArcGISTokenInfo.hash().toInt()

    /*
    * Internal object for converting a CoreArcGISTokenInfo to ArcGISTokenInfo internal class.
     */

    internal object Factory: WrappingFactory<CoreArcGISTokenInfo, ArcGISTokenInfo>(
        creator = ::ArcGISTokenInfo
    )
}
