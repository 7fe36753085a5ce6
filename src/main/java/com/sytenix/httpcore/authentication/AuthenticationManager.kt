package com.sytenix.httpcore.authentication

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreAuthenticationManager
import com.sytenix.internal.jni.CoreIssuedChallengeCallbackListener
import com.sytenix.internal.jni.CoreOAuthUserLoginCallbackListener
import com.sytenix.internal.jni.CoreOAuthUserLogoutCallbackListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The manager that holds the [ArcGISCredentialStore] registered with the core and gives access to the
 * [NetworkCredentialStore], the [ArcGISAuthenticationChallengeHandler] and the
 * [NetworkAuthenticationChallengeHandler] of the authentication dispatcher of the
 * [ArcGISEnvironment]'s HTTP client.
 *
 * [ArcGISAuthenticationChallenge]s issued by the core are passed to the authentication dispatcher.
 * OAuth user login prompts and IAP login and logout prompts issued by the core are passed to the
 * sign in or sign out callback of the bundle in the prompt's context.
 *
 * @property arcGISAuthenticationChallengeHandler the handler for ArcGIS authentication challenges.
 * @property networkAuthenticationChallengeHandler the handler for network authentication challenges.
 * @property arcGISCredentialStore the credential store for ArcGIS credentials.
 * @property networkCredentialStore the credential store for network credentials.
 *
 * @see [ArcGISAuthenticationChallengeHandler]
 * @see [NetworkAuthenticationChallengeHandler]
 */
public class AuthenticationManager(
    internal val coreAuthenticationManager: CoreAuthenticationManager
) {

    /**
     * Each instance wraps its own new core manager, but the dispatcher-backed properties below are
     * shared.
     */
    public constructor() : this(CoreAuthenticationManager())

    /**
     * The credential store for ArcGIS credentials. Setting it also sets its core credential store
     * on the core authentication manager.
     */
    public var arcGISCredentialStore: ArcGISCredentialStore =
        ArcGISCredentialStore.Factory.convertToPublic(coreAuthenticationManager.arcGISCredentialStore
            ) as ArcGISCredentialStore
        set(value) {
            // The getter returns this field, not the core's store, so both must be updated
            // together.
            field = value
            coreAuthenticationManager.arcGISCredentialStore = value.coreArcGISCredentialStore
        }

    /**
     * Emits an [ArcGISAuthenticationChallenge] for each authentication challenge issued by the core.
     * The oldest value is dropped when the buffer overflows.
     */
    private val _arcGISAuthenticationChallengeIssued = MutableSharedFlow<ArcGISAuthenticationChallenge>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * This is a read-only view, so only this class emits challenges.
     */
    private val arcGISAuthenticationChallengeIssued: SharedFlow<ArcGISAuthenticationChallenge> =
        _arcGISAuthenticationChallengeIssued.asSharedFlow()
    /**
     * This runs on whichever thread the core calls back on. tryEmit never suspends, and with
     * DROP_OLDEST it never fails, so the core is not blocked.
     */
    private val arcGISAuthenticationChallengeIssuedCallbackListener =
        CoreIssuedChallengeCallbackListener { challenge ->
            _arcGISAuthenticationChallengeIssued.tryEmit(
                ArcGISAuthenticationChallenge.Factory.convertToPublic(challenge)!!
            )
        }

    /**
     * The credential store for network credentials, held by the authentication dispatcher.
     */
    public var networkCredentialStore: NetworkCredentialStore
        get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkCredentialStore
        set(value) {
            // The store lives on the global HTTP client's dispatcher, so every
            // AuthenticationManager instance reads and writes the same value.
            ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkCredentialStore = value
        }

    /**
     * The handler for ArcGIS authentication challenges, held by the authentication dispatcher.
     */
    public var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler?
        get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.arcGISAuthenticationChallengeHandler
        set(value) {
            ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.arcGISAuthenticationChallengeHandler = value
        }

    /**
     * Emits an [OAuthUserLoginPrompt] for each OAuth user login prompt issued by the core.
     * The oldest value is dropped when the buffer overflows.
     */
    private val _oAuthUserLogin =
        MutableSharedFlow<OAuthUserLoginPrompt>(
            replay = Int.MAX_VALUE,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    private val oAuthUserLogin: SharedFlow<OAuthUserLoginPrompt> =
        _oAuthUserLogin.asSharedFlow()
    private val oAuthUserLoginCallbackListener =
        CoreOAuthUserLoginCallbackListener { prompt ->
            when (prompt.context) {
                is OAuthUserSignIn.Bundle -> {
                    // Only prompts with an OAuthUserSignIn.Bundle context reach this flow, which
                    // the cast in the collector relies on.
                    _oAuthUserLogin.tryEmit(
                        OAuthUserLoginPrompt.Factory.convertToPublic(prompt)!!
                    )
                }
                is IapSignIn.Bundle -> {
                    // IAP sign-in prompts arrive through the same core login callback, told apart
                    // only by their context type.
                    _iapLoginPrompt.tryEmit(IapLoginPrompt.createFromCore(prompt))
                }
                else -> {
                    // This throws IllegalStateException on the core's callback thread for any
                    // context besides the two bundle types.
                    error("Unknown context type for OAuth user login prompt: ${prompt.context}")
                }
            }

        }
    private val _iapLoginPrompt = MutableSharedFlow<IapLoginPrompt>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val iapLoginPrompt: SharedFlow<IapLoginPrompt> =
        _iapLoginPrompt.asSharedFlow()

    private val _iapLogoutPrompt = MutableSharedFlow<IapLogoutPrompt>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val iapLogoutPrompt: SharedFlow<IapLogoutPrompt> =
        _iapLogoutPrompt.asSharedFlow()
    private val coreOAuthUserLogoutCallbackListener =
        CoreOAuthUserLogoutCallbackListener { prompt ->
            when (prompt.context) {
                is IapSignOut.Bundle -> {
                    _iapLogoutPrompt.tryEmit(IapLogoutPrompt.createFromCore(prompt))
                }

                else -> {
                    // IapSignOut.Bundle is the only logout context handled here. Any other context
                    // throws.
                    error("Unknown context type for OAuth user logout prompt: ${prompt.context}")
                }
            }
        }

    /**
     * The request retry count of the core authentication manager.
     */
    internal val maxRequestRetryCount: Short
        get() = CoreAuthenticationManager.getRequestRetryCount()

    /**
     * The handler for network authentication challenges, held by the authentication dispatcher.
     */
    public var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler?
        get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkAuthenticationChallengeHandler
        set(value) {
            ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkAuthenticationChallengeHandler = value
        }


    /**
     * The referer application ID of the core authentication manager.
     */
    internal var refererAppId: String
        get() = coreAuthenticationManager.refererAppId
        set(value) {
            coreAuthenticationManager.refererAppId = value
        }

    /**
     * This block comes after every property initializer, so all flows and listeners exist before
     * the core can call a listener. The _iapLoginPrompt flow is referenced by the login listener
     * but declared after it.
     */
    init {
        coreAuthenticationManager.setArcGISAuthenticationChallengeIssuedCallback(
            arcGISAuthenticationChallengeIssuedCallbackListener
        )
        coreAuthenticationManager.setOAuthUserLoginCallback(
            oAuthUserLoginCallbackListener
        )
        coreAuthenticationManager.setOAuthUserLogoutCallback(
            coreOAuthUserLogoutCallbackListener
        )

        // Collect the flows on the ArcGISEnvironment scope
        // and pass each challenge or prompt on to be handled
        ArcGISEnvironment.scope.launch {
            // Each challenge is passed on only after the previous collect block returns, in
            // emission order.
            arcGISAuthenticationChallengeIssued.collect { challenge ->
                _arcGISAuthenticationChallengeIssued.resetReplayCache()
                ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.handleArcGISChallengeAsync(challenge)
            }
        }
        ArcGISEnvironment.scope.launch {
            oAuthUserLogin.collect { prompt ->
                _oAuthUserLogin.resetReplayCache()
                val bundle = prompt.context as OAuthUserSignIn.Bundle
                bundle.startSignIn.invoke(
                    OAuthUserSignIn(prompt.authorizeUrl, bundle.oAuthUserConfiguration, prompt)
                )
            }
        }

        ArcGISEnvironment.scope.launch {
            iapLoginPrompt.collect { prompt ->
                _iapLoginPrompt.resetReplayCache()
                val bundle = prompt.context as IapSignIn.Bundle
                bundle.startSignIn.invoke(
                    IapSignIn(prompt.authorizeUrl, bundle.iapConfiguration, prompt)
                )
            }
        }
        ArcGISEnvironment.scope.launch {
            iapLogoutPrompt.collect { prompt ->
                _iapLogoutPrompt.resetReplayCache()
                val bundle = prompt.context as IapSignOut.Bundle
                bundle.startSignOut.invoke(
                    IapSignOut(prompt.logoutUrl, bundle.iapConfiguration, prompt)
                )
            }
        }
    }
}
