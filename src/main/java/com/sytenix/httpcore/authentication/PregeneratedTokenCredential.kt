package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CorePregeneratedTokenCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A credential represented by a pregenerated token.
 */
public class PregeneratedTokenCredential internal constructor(
    internal val corePregeneratedTokenCredential: CorePregeneratedTokenCredential,
    addToCache: Boolean
) : ArcGISCredential(corePregeneratedTokenCredential) {

  // Cached token info so it isn't recreated
  private var _tokenInfo: TokenInfo? = null

  /**
   * Registering this wrapper in the factory cache lets later conversions of the same core
   * credential return this instance. The public constructor always passes true.
   */
  init {
    if (addToCache) {
      Factory.cache(corePregeneratedTokenCredential, this)
    }
  }

  /**
   * Creates a `PregeneratedTokenCredential` with the specified [url],
   * [tokenInfo], and a [referer].
   */
  public constructor(url: String, tokenInfo: TokenInfo, referer: String = "") :
      this(CorePregeneratedTokenCredential(url, tokenInfo.coreTokenInfo, referer), true) {
    // The caller's TokenInfo is kept, so tokenInfo returns that same instance rather than
    // converting the core copy.
    this._tokenInfo = tokenInfo
  }

  /**
   * Information about the token represented by this `PregeneratedTokenCredential`.
   */
  public val tokenInfo: TokenInfo
    get() = _tokenInfo
        ?: (TokenInfo.Factory.convertToPublic(corePregeneratedTokenCredential.tokenInfo) as TokenInfo)
            .also { _tokenInfo = it }

  internal object Factory :
      WrapperCachingFactory<CorePregeneratedTokenCredential, PregeneratedTokenCredential>(::PregeneratedTokenCredential)
}
