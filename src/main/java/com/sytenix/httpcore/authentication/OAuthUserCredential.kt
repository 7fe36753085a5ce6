package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOAuthUserCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * Represents OAuth user credentials that access secured content or services.
 *
 * See [OAuthUserConfiguration] for further details on how to configure.
 *
 */
public class OAuthUserCredential internal constructor(
    internal val coreOAuthUserCredential: CoreOAuthUserCredential,
    addToCache: Boolean,
) : ArcGISCredential(coreOAuthUserCredential) {

    /**
     * The authorization code of this credential.
     *
     */
    public val authorizationCode: String by coreOAuthUserCredential::authorizationCode

    /**
     * Filled on the first read of configuration. There is no locking, so two threads reading it
     * for the first time may each convert once.
     */
    private var _configuration: OAuthUserConfiguration? = null

    /**
     * The configuration object of this credential.
     *
     */
    public val configuration: OAuthUserConfiguration
        get() = _configuration ?: OAuthUserConfiguration.Factory.convertToPublic(coreOAuthUserCredential.configuration)!!.also {
            // Keep the converted wrapper so later reads return the same object without going back
            // to the core.
            _configuration = it
        }

    init {
        // Register this wrapper under its core object only when asked. Later Factory conversions
        // of the same core credential then return this instance.
        if (addToCache) Factory.cache(coreOAuthUserCredential, this)
    }

    /**
     * Gets the OAuthUserCredential's token info and its expiration.
     *
     * @return The token info and its expiration for this credential.
     */
    public suspend fun getTokenInfo(): Result<OAuthUserTokenInfo> = runCatching {
        // runCatching would also capture CancellationException. Rethrowing it in onFailure lets
        // coroutine cancellation propagate instead of becoming a failed Result. A null conversion
        // (!!) ends up as a failure.
        CoreTaskWrapper.Factory.convertToPublic(coreOAuthUserCredential.tokenInfoAsync)!!.await { element ->
            OAuthUserTokenInfo.Factory.convertToPublic(element.valueAsOAuthUserTokenInfo)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Revokes the cached token.
     *
     */
    public suspend fun revokeToken(): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreOAuthUserCredential.revokeTokenAsync())!!.await<Unit>()
        // Yields Unit explicitly so the Result type is Unit whatever await returns.
        Unit
    }.onFailure { if (it is CancellationException) throw it }

    public companion object {
        /**
         * Creates an ArcGIS credential asynchronously using OAuth 2.0 authentication.
         *
         * Cancellation of the enclosing coroutine is also supported.
         *
         * @param configuration The credential configuration
         * @param startSignIn the block that starts the user sign in.
         */
        public suspend fun create(
            configuration: OAuthUserConfiguration,
            startSignIn: (OAuthUserSignIn) -> Unit,
            ): Result<OAuthUserCredential> =
            createWithLoginContext(configuration, OAuthUserSignIn.Bundle(configuration, startSignIn))

        /**
         * Variant of [create] that hands the [loginContext] object to the core instead of a sign in block.
         */
        internal suspend fun createWithLoginContext(
            configuration: OAuthUserConfiguration,
            loginContext: Any
        ): Result<OAuthUserCredential> =
            runCatching {
                // The finished task's value goes through Factory, so a credential already cached
                // for that core object is reused. Cancellation is rethrown as in getTokenInfo.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreOAuthUserCredential.createWithLoginContextAsync(
                        configuration.coreOAuthUserConfiguration,
                        loginContext,
                    )
                )!!.await { element ->
                    Factory.convertToPublic(element.valueAsOAuthUserCredential)!!
                }
            }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Caches one wrapper per core credential.
     */
    internal object Factory : WrapperCachingFactory<CoreOAuthUserCredential, OAuthUserCredential>(::OAuthUserCredential)
}

internal val OAuthUserCredential.coreElementForOAuthUserCredential: CoreElement
    get() = CoreElement.fromOAuthUserCredential(coreOAuthUserCredential)
