package com.sytenix

import android.content.Context
import com.sytenix.arcade.ArcadeConsoleMessageContext
import com.sytenix.arcade.ArcadeConsoleMessageEvent
import com.sytenix.http.internal.RtcRequestHandler
import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.authentication.AuthenticationManager
import com.sytenix.internal.SdkVersion
import com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment
import com.sytenix.internal.jni.CoreArcadeConsoleMessageContext
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementReference
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreScreenCoordinateType
import com.sytenix.internal.jni.CoreWebSocketConnection
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.internal.realtime.WebSocketConnection
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The ArcGISEnvironment is used to access static information about the environment in which the SDK
 * runs.
 */
public object ArcGISEnvironment {
    private var _applicationContext: Context? = null
    private var isInitialized: Boolean = false

    /**
     * Set only by initialize and configureArcGISHttpClient; reading arcGISHttpClient before
     * initialize has run throws UninitializedPropertyAccessException.
     */
    private lateinit var _arcGISHttpClient: ArcGISHttpClient

    /**
     * This is the [ArcGISHttpClient] instance used by the SDK for all HTTP requests. A reference
     * to this client is stored when the ArcGISEnvironment object is initialized using
     * [ArcGISEnvironment.initialize].
     */
    public val arcGISHttpClient: ArcGISHttpClient
        get() = _arcGISHttpClient

    /**
     * Initialize the ArcGISEnvironment object. Only the first call has an effect, and nothing is
     * done while core initialization is disabled.
     */
    @JvmStatic
    @Synchronized
    public fun initialize() {
        // Returns without marking initialization as started, so a later call made after the flag
        // is set again still runs every step.
        if (!initializeCore.get()) {
            return
        }
        // The flag is set before any step runs, so if a step throws, later calls still return here
        // and isInitialized stays false.
        if (hasInitializationStarted.getAndSet(true) || isInitialized) {
            return
        }
        // Native libraries must be loaded before any Core* call below.
        initRuntimeLibs()
        val defaultTempDirectoryPath = defaultTempFolder.absolutePath
        initializeTempDirectoryInCore(defaultTempDirectoryPath)
        // we always use pixels as the default screen coordinate type
        CoreArcGISRuntimeEnvironment.setScreenCoordinateType(CoreScreenCoordinateType.PIXELS)
        CoreArcGISRuntimeEnvironment.setPlatformHelpersProvider(PlatformHelpersProvider.corePlatformHelpersProvider)
        CoreArcGISRuntimeEnvironment.disableRequestChaining()
        initializeArcGISHttpClient()
        initializeAuthenticationManager()
        // Set last, so this is true only if every step above returned normally.
        isInitialized = true
    }

    private fun initializeArcGISHttpClient() {
        _arcGISHttpClient = ArcGISHttpClient.Builder().build()
    }

    private fun initializeAuthenticationManager() {
        _authenticationManager = AuthenticationManager()
        // Hands the core the same manager that authenticationManager exposes.
        CoreArcGISRuntimeEnvironment.setAuthenticationManager(_authenticationManager.coreAuthenticationManager)
    }

    /**
     * Receives raw native handles and is exposed as a static JVM method. Nothing in Kotlin here
     * calls it, hence the suppression.
     */
    @JvmStatic
    @Suppress("UnusedPrivateMember")
    private fun onArcadeConsoleMessage(
        arcadeConsoleMessageContextHandle: Long,
        messageBytes: ByteArray?,
    ) {
        // Nothing is emitted if the handle yields null or messageBytes is null. `use` closes the
        // core context when the block returns.
        CoreArcadeConsoleMessageContext
            .createCoreArcadeConsoleMessageContextFromHandle(arcadeConsoleMessageContextHandle)
            ?.use { coreArcadeConsoleMessageContext ->
                messageBytes?.let {
                    // tryEmit never suspends and, with the unbounded buffer, never fails. With no
                    // subscriber the event is lost, because nothing is replayed.
                    ArcadeConsoleMessageContext(coreArcadeConsoleMessageContext).also { context ->
                        _arcadeConsoleMessage.tryEmit(
                            ArcadeConsoleMessageEvent(
                                context,
                                String(it, Charsets.UTF_8)
                            )
                        )
                    }
                }
            }
    }

    @JvmStatic
    @Suppress("UnusedPrivateMember")
    private fun onRequestRequired(requestHandle: Long) {
        // Handling runs on scope, so this callback returns before the request is handled.
        CoreRequest.createFromHandle(requestHandle).let { request ->
            scope.launch {
                rtcRequestHandler.handleRequest(request)
            }
        }
    }

    @JvmStatic
    @Suppress("UnusedPrivateMember")
    private fun onWebSocketConnectionRequired(
        coreWebSocketConnectionHandle: Long,
        webSocketConnectionReferenceHandle: Long
    ) {
        // Create WebSocketConnection from the provided handles.
        val coreWebSocketConnection =
            CoreWebSocketConnection.createCoreWebSocketConnectionFromHandle(
                coreWebSocketConnectionHandle
            )
        // The reference is closed by `use` once the wrapped connection has been assigned to its
        // value.
        val elementReference =
            CoreElementReference.createCoreElementReferenceFromHandle(
                webSocketConnectionReferenceHandle
            )
        elementReference.use {
            elementReference.value =
                CoreElement.fromClientReference(WebSocketConnection(coreWebSocketConnection))
        }
    }

    /**
     * Set the API license using the provided [licenseKey] and optional [extensions].
     */
    @JvmStatic
    public fun setLicense(
        licenseKey: LicenseKey,
        extensions: List<LicenseKey> = emptyList()
    ): LicenseResult {
        // No extensions uses the plain core call. Otherwise the list is first converted to a core
        // vector.
        if (extensions.isEmpty()) {
            return LicenseResult.Factory.convertToPublic(CoreArcGISRuntimeEnvironment.setLicense(licenseKey.coreLicenseKey))!!
        } else {
            val extensionsVector = extensions.toCoreVector()
            return LicenseResult.Factory.convertToPublic(CoreArcGISRuntimeEnvironment.setLicenseWithExtensions(licenseKey.coreLicenseKey, extensionsVector))!!
        }
    }

    /**
     * Set the API license using the provided [licenseInfo].
     */
    @JvmStatic
    public fun setLicense(licenseInfo: LicenseInfo): LicenseResult =
        LicenseResult.Factory.convertToPublic(CoreArcGISRuntimeEnvironment.setLicenseInfo(licenseInfo.coreLicenseInfo))!!

    /**
     * Returns the current [License] in effect.
     */
    public val license: License
        get() = License.Factory.convertToPublic(CoreArcGISRuntimeEnvironment.getLicense()) as License

    /**
     * Set only by initialize. Reading authenticationManager, setting applicationContext or calling
     * configureArcGISHttpClient before then throws UninitializedPropertyAccessException.
     */
    private lateinit var _authenticationManager: AuthenticationManager

    /**
     * The [AuthenticationManager] instance used by the SDK. It is created when
     * [ArcGISEnvironment.initialize] is called.
     */
    public val authenticationManager: AuthenticationManager
        get() = _authenticationManager

    /**
     * The [ApiKey] for accessing ArcGIS location services and web maps.
     */
    public val apiKey: ApiKey?
        get() = ApiKey.create(CoreArcGISRuntimeEnvironment.getAPIKey())

    /**
     * Sets the API key to access ArcGIS location services and web maps.
     *
     * To clear the API key, pass `null`.
     *
     * @param apiKey the [ApiKey], or `null` to clear it
     */
    public fun setApiKey(apiKey: ApiKey?) {
        // Passing null gives the core null, which clears the key.
        CoreArcGISRuntimeEnvironment.setAPIKey(apiKey?.coreApiKey)
    }

    /**
     * The common directory that the ArcGIS SDK will utilize for temporary files, taken from the
     * parent directory of a temporary file that is deleted right away.
     */
    internal val defaultTempFolder: File by lazy {
        var path: File?
        with(File.createTempFile("dummy", null)) {
            path = this.parentFile
            // Only the parent directory is kept. The probe file is created and removed once, on
            // first access.
            delete()
        }
        // `path` is a var captured in a lambda, so it cannot be smart-cast. This cast fails if the
        // temp file has no parent.
        path as File
    }

    /**
     * The common coroutine scope that the ArcGIS SDK will utilize for running suspend functions.
     */
    internal var scope: CoroutineScope = createSupervisorScope()

    /**
     * The shared RTC request handler.
     */
    private val rtcRequestHandler: RtcRequestHandler by lazy { RtcRequestHandler() }

    /**
     * Configures and replaces the [ArcGISHttpClient] used by the SDK for all HTTP requests,
     * while preserving any authentication handlers already set via [authenticationManager].
     * The previous client is closed.
     *
     * @param configure lambda that customizes the [ArcGISHttpClient.Builder].
     */
    public fun configureArcGISHttpClient(configure: ((ArcGISHttpClient.Builder) -> Unit)? = null) {
        // A fresh builder: settings of the previous client are not carried over unless configure
        // sets them again. A null configure gives a default client.
        val builder = ArcGISHttpClient.Builder()
        configure?.invoke(builder)

        // Extract existing handlers from the AuthenticationManager
        val arcGISAuthenticationChallengeHandler =
            authenticationManager.arcGISAuthenticationChallengeHandler
        // Read before the swap and written back after it, so the manager keeps the same handlers
        // and credential store.
        val networkAuthenticationChallengeHandler =
            authenticationManager.networkAuthenticationChallengeHandler
        val networkCredentialStore = authenticationManager.networkCredentialStore

        // Built before the old client is closed, so if build throws, the old client stays in use.
        val newArcGISHttpClient = builder.build()

        // Close the previous client
        runBlocking(Dispatchers.IO) {
            // runBlocking blocks the calling thread until the close finishes.
            _arcGISHttpClient.close()
        }

        // Until this assignment the field still holds the closed client.
        _arcGISHttpClient = newArcGISHttpClient

        // Re-apply the handlers to the AuthenticationManager
        authenticationManager.arcGISAuthenticationChallengeHandler =
            arcGISAuthenticationChallengeHandler
        authenticationManager.networkAuthenticationChallengeHandler =
            networkAuthenticationChallengeHandler
        authenticationManager.networkCredentialStore = networkCredentialStore
    }

    /**
     * Controls the coordinate mode used by feature layers when querying feature service
     * endpoints.
     */
    public var serviceCurveGeometryMode: ServiceCurveGeometryMode
        get() = ServiceCurveGeometryMode.Factory.convertToPublic(CoreArcGISRuntimeEnvironment.getServiceCurveGeometryMode())!!
        set(value) = CoreArcGISRuntimeEnvironment.setServiceCurveGeometryMode(value.coreServiceCurveGeometryMode)

    /**
     * load the ArcGIS Maps SDK shared libraries at startup
     */
    private fun initRuntimeLibs() {
        // runtimecore is loaded before runtimecore_kotlin. Names exclude the "lib" prefix and
        // ".so" suffix.
        System.loadLibrary(LIBRUNTIMECORE_SO)
        System.loadLibrary(LIBRUNTIMECORE_KOTLIN_SO)
    }

    /**
     * the sdkVersion used by the ArcGISEnvironment
     */
    internal val sdkVersion: SdkVersion =
        SdkVersion.fromVersionString("200.8.0") ?: SdkVersion(0, 0, 0)

    /**
     * initialize the temp directory used by the SDK
     */
    private fun initializeTempDirectoryInCore(path: String) {
        CoreArcGISRuntimeEnvironment.setTempDirectory(path)
    }

    /**
     * returns the current version used by the SDK
     */
    public val apiVersion: String = sdkVersion.toString()

    /**
     * The Android application context used by the SDK. Setting it stores the application
     * context of the given context.
     */
    public var applicationContext: Context?
        get() = _applicationContext
        set(value) {
            // Keeps the application context rather than the given one, so an Activity passed in is
            // not retained.
            set_applicationContext(value?.applicationContext)
        }

    /**
     * The huge extra buffer means emitters are never blocked by slow collectors and older events
     * are dropped only when that buffer is full.
     */
    private val _arcadeConsoleMessage =
        MutableSharedFlow<ArcadeConsoleMessageEvent>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * A [SharedFlow] of messages given by calls to `console` functions in Arcade expressions.
     *
     * - `arcadeConsoleMessage.onEach { println("Arcade message: $it") } launchIn lifecycleOwner.lifecycleScope`
     * will log Arcade console messages until the lifecycle is destroyed.
     *
     * To get only the newest message if the user does not care about missing prior messages,
     * `conflate` can be used in order to avoid unnecessary work:
     *
     * - `arcadeConsoleMessage.conflate().onEach { println("Arcade message: $it") } launchIn lifecycleOwner.lifecycleScope`
     */
    public val arcadeConsoleMessage: SharedFlow<ArcadeConsoleMessageEvent> =
        _arcadeConsoleMessage.asSharedFlow()

    /**
     * Stores the application context and passes the APK path, the resources directory and the
     * referer app id to the core.
     */
    private fun set_applicationContext(value: Context?) {
        // Stored before the core calls, so it is kept even if a later line throws.
        _applicationContext = value
        value?.let {
            // sourceDir is the path of the installed APK.
            CoreArcGISRuntimeEnvironment.setAndroidAPKPath(value.applicationInfo.sourceDir)
            CoreArcGISRuntimeEnvironment.setResourcesDirectory("assets/com/sytenix")
            authenticationManager.refererAppId = value.applicationInfo.packageName
        } ?: run {
            // A null context resets the referer app id to an empty string.
            authenticationManager.refererAppId = ""
        }
    }

    private const val LIBRUNTIMECORE_KOTLIN_SO = "runtimecore_kotlin"
    private const val LIBRUNTIMECORE_SO = "runtimecore"
    public const val TAG: String = "ArcGIS Maps SDK"
    /**
     * Declared above the init block so it already exists when init calls initialize.
     */
    private val hasInitializationStarted = AtomicBoolean(false)

    internal fun enableFieldMapsContext() {
        CoreArcGISRuntimeEnvironment.enableFieldmapsContext()
    }

    /**
     * Runs on first access to this object, after every property initializer above it. Placed
     * higher, it would see hasInitializationStarted, scope and the flow still null.
     */
    init {
        initialize()
    }

}
