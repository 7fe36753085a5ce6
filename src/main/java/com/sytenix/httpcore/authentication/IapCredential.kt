package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreIAPCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * Implements [ArcGISCredential] to store the IAP credentials. IapCredential does not store
 * credentials obtained by executing the authorization flow. It configuration property needs to be
 * provided to [createWithLoginContext] method to retrive the actual credentials.
 */
public class IapCredential internal constructor(
    internal val coreIapCredential: CoreIAPCredential,
    addToCache: Boolean
) : ArcGISCredential(coreIapCredential) {

    /**
     * Registers this wrapper with Factory under its core credential. When addToCache is false,
     * nothing is registered here.
     */
    init {
        if (addToCache) {
            Factory.cache(coreIapCredential, this)
        }
    }

    /**
     * The authorization code obtained during the authorization flow. This code is exchanged
     * for an access token.
     */
    public val authorizationCode: String
        get() = coreIapCredential.authorizationCode

    /**
     * Configuration used when creating this credential.
     */
    public val configuration: IapConfiguration
        get() = _configuration ?: IapConfiguration.Factory.convertToPublic(
            coreIapCredential.configuration
        )!!.apply { _configuration = this }

    /**
     * Returns token information for this credential.
     */
    public suspend fun getTokenInfo(): Result<IapTokenInfo> = runCatching {
        // The await lambda maps the completed core element to IapTokenInfo. An exception from the
        // core call or from that mapping ends as Result.failure.
        CoreTaskWrapper.Factory.convertToPublic(
            coreIapCredential.getTokenInfoAsync()
        )!!.await { element ->
            IapTokenInfo.Factory.convertToPublic(element.valueAsIAPTokenInfo)!!
        }
    }.onFailure {
        // Cancellation is propagated instead of being reported as a failed result.
        if (it is CancellationException) throw it
    }

    /**
     * Invalidates the credential and calls a provided sign out function. This prevents any
     * further reuse of the credential.
     */
    public suspend fun invalidate(
        startSignOut: (prompt: IapSignOut) -> Unit
    ): Result<Boolean> {
        // Reading configuration here converts the core configuration on first access and keeps it
        // in _configuration, so later calls reuse the same wrapper.
        return invalidateWithLogoutContext(
            logoutContext = IapSignOut.Bundle(configuration, startSignOut)
        )
    }

    /**
     *  Invalidates the credential and uses the given platform object in order to perform
     *  logout. This prevents any further reuse of the credential.
     */
    internal suspend fun invalidateWithLogoutContext(logoutContext: Any?): Result<Boolean> = runCatching {
        // The success value is the Boolean the core task completes with. Any other exception than
        // cancellation becomes Result.failure.
        CoreTaskWrapper.Factory.convertToPublic(
            coreIapCredential.invalidateWithLogoutContextAsync(logoutContext)
        )!!.await { element ->
            element.valueAsBool
        }
    }.onFailure {
        // Cancellation is propagated instead of being reported as a failed result.
        if (it is CancellationException) throw it
    }

    public companion object {

        /**
         * Creates an IAP credential with the specified configuration and a function to sign in. The
         * function argument will be invoked with an [IapLoginPrompt] argument whose authorizeUrl needs
         * to be loaded by a web browser to obtain the authorization code. The value of the redirect
         * URL captured from the browser, i.e. the url that doesn't have a protocol, host, and port
         * needs to be passed to the [IapLoginPrompt.respond] function in order to resume the
         * authorization flow. The authorization code is used to obtain token information and is not
         * saved or stored by the runtime.
         *
         * @param configuration IAP configuration used to create this credential
         * @return [IapCredential]
         */
        public suspend fun create(
            configuration: IapConfiguration,
            startSignIn: (IapSignIn) -> Unit
        ): Result<IapCredential> {
            // The configuration goes to the core call and also into the sign-in bundle, so the
            // login context carries the same configuration the credential is created with.
            return createWithLoginContext(
                configuration = configuration,
                loginContext = IapSignIn.Bundle(configuration, startSignIn)
            )
        }

        /**
         * Creates an IAP credential using the given configuration and an Android platform object.
         * This is used to configure a credential using an Activity for user sign in, rather than
         * using the [create] method to convert the login prompt to URL and respond
         * with callback function. The android platform object is an optional
         * argument and is only needed for single sign on in the Android Integrated Web Authentication
         * scenario. If it is not needed, passing null can be used. The authorization code is used to
         * obtain token information and is not saved or stored by the runtime.
         *
         * @param configuration IAP configuration used to create this credential
         * @return [IapCredential]
         */
        internal suspend fun createWithLoginContext(
            configuration: IapConfiguration,
            loginContext: Any
        ): Result<IapCredential> = runCatching {
            // The login context is passed to the core unchanged. The public credential is produced
            // through Factory from the task's element only after await completes.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreIAPCredential.createWithLoginContextAsync(
                    configuration.coreIapConfiguration,
                    loginContext
                )
            )!!.await { element ->
                Factory.convertToPublic(element.valueAsIAPCredential)!!
            }
        }.onFailure {
            // Cancellation is propagated instead of being reported as a failed result.
            if (it is CancellationException) throw it
        }
    }

    /**
     * Represents the configuration used when creating this credential.
     */
    private var _configuration: IapConfiguration? = null

    /**
     * Object to provide conversion between [CoreIAPCredential] and [IapCredential].
     */
    internal object Factory :
        WrapperCachingFactory<CoreIAPCredential, IapCredential>(::IapCredential)
}

/**
 * Wraps the [IapCredential] as a [CoreElement].
 */
internal val IapCredential.coreElementForIapCredential: CoreElement
    get() = CoreElement.fromIAPCredential(coreIapCredential)
