package com.sytenix.httpcore.authentication

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreArcGISAuthenticationChallenge
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An authentication challenge raised for a network request.
 *
 * @property coreArcGISAuthenticationChallenge the core object.
 */
public class ArcGISAuthenticationChallenge(
    internal val coreArcGISAuthenticationChallenge: CoreArcGISAuthenticationChallenge
) {
    /**
     * Cancels the challenge in the core object. Nothing on this wrapper changes.
     */
    internal fun cancel() {
        coreArcGISAuthenticationChallenge.cancel()
    }

    internal fun continueAndFail() {
        coreArcGISAuthenticationChallenge.continueAndFail()
    }

    internal fun continueWithCredential(credential: ArcGISCredential) {
        coreArcGISAuthenticationChallenge.continueWithCredential(credential.coreArcGISCredential)
    }

    /**
     * The error is typed Any and passed to the core unchanged. The flag tells the core whether it
     * counts as an ArcGIS authentication error.
     */
    internal fun continueWithPlatformApiError(
        platformApiError: Any,
        isArcGISAuthenticationError: Boolean
    ) {
        coreArcGISAuthenticationChallenge.continueWithPlatformAPIError(
            platformApiError,
            isArcGISAuthenticationError
        )
    }

    /**
     * The comparison is made between the core challenges, not between these wrapper instances.
     */
    internal fun isMatch(other: ArcGISAuthenticationChallenge): Boolean {
        return coreArcGISAuthenticationChallenge.isMatch(other.coreArcGISAuthenticationChallenge)
    }

    private lateinit var _cause: Throwable

    /**
     * The error of the challenge. It is converted on first access and cached afterwards.
     */
    public val cause: Throwable
        get() {
            // The core error is converted only on the first read. Later reads return the same
            // cached Throwable instance.
            if (!::_cause.isInitialized) {
                _cause = coreArcGISAuthenticationChallenge.error.convertToPublic()
            }
            return _cause
        }

    /**
     * The number of times this challenge has previously failed.
     */
    public val previousFailureCount: Int
        get() = coreArcGISAuthenticationChallenge.previousFailureCount.toInt()

    /**
     * The URL that triggered the authentication challenge.
     */
    public val requestUrl: String
        get() = coreArcGISAuthenticationChallenge.requestURL

    /**
     * The type of the authentication challenge.
     */
    public val type: ArcGISAuthenticationChallengeType
        get() = ArcGISAuthenticationChallengeType.Factory.convertToPublic(coreArcGISAuthenticationChallenge.type)

    /**
     * Wraps core challenges through the primary constructor.
     */
    public object Factory :
        WrappingFactory<CoreArcGISAuthenticationChallenge, ArcGISAuthenticationChallenge>(
            ::ArcGISAuthenticationChallenge
        )
}
