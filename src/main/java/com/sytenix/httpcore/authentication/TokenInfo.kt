package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreTokenInfo
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The information of an access token.
 */
public class TokenInfo internal constructor(
  internal val coreTokenInfo: CoreTokenInfo
) {
  /**
   * Records the given Instant directly, so the getter returns it without converting back from the
   * core value.
   */
  public constructor(
    accessToken: String,
    expirationDate: Instant,
    isSslRequired: Boolean
  ) : this(CoreTokenInfo(accessToken, expirationDate.coreDateTime, isSslRequired)) {
    _expirationDate = expirationDate
  }

  /**
   * The access token to be used for authentication.
   */
  public val accessToken: String
    get() = coreTokenInfo.accessToken

  // Read from the core object on first access and cached afterwards.
  private lateinit var _expirationDate: Instant

  /**
   * The expiration date of the access token. After the expiration date the access token is no longer valid.
   */
  public val expirationDate: Instant
    get() {
      // Any constructor path that did not set the cache reads the core date once here, and later
      // calls reuse it.
      if (!::_expirationDate.isInitialized) {
        _expirationDate = coreTokenInfo.expirationDate.instant
      }
      return _expirationDate
    }

  /**
   * Indicates whether this token should return HTTP requests through https.
   */
  public val isSslRequired: Boolean
    get() = coreTokenInfo.isSSLRequired

  internal val isExpired: Boolean
    get() = coreTokenInfo.isExpired

  /**
   * Equality is decided by the wrapped core tokens, so separate wrappers over equal core tokens
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other is TokenInfo && coreTokenInfo == other.coreTokenInfo
  }

  /**
   * Taken from the same core object as equals, which keeps equal tokens on equal hash codes.
   */
  override fun hashCode(): Int {
    return coreTokenInfo.hash().toInt()
  }

  internal object Factory : WrappingFactory<CoreTokenInfo, TokenInfo>(::TokenInfo)
}
