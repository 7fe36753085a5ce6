package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreIAPAuthorizationPromptType
import unnamed.ErrorReporter

/**
 * Specifies how the user is prompted for credentials during IAP authorization.
 */
public sealed class IapAuthorizationPromptType(
    internal val coreIapAuthorizationPromptType: CoreIAPAuthorizationPromptType
) {

    /**
     * The authorization endpoint decides if the user should see the consent prompt or not.
     */
    public data object Unspecified : IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.UNSPECIFIED)

    /**
     * Always requests the user to sign in.
     */
    public data object Login : IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.LOGIN)

    /**
     * Always requests the user to select an account.
     */
    public data object SelectAccount : IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.SELECTACCOUNT)

    /**
     * Requests the user to consent.
     */
    public data object Consent : IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.CONSENT)

    /**
     * Forces the user to remain in the current state and not be prompted.
     */
    public data object None : IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.NONE)

    /**
     * Converts internal prompt types to their public counterparts.
     */
    public object Factory {
        /**
         * Returns null, after logging an error, for a core value with no public counterpart,
         * rather than throwing.
         */
        public fun convertToPublic(
            coreIapAuthorizationPromptType: CoreIAPAuthorizationPromptType
        ): IapAuthorizationPromptType? {
            // Each public object wraps exactly the core value it is mapped from here, so the
            // conversion round-trips.
            return when (coreIapAuthorizationPromptType) {
                CoreIAPAuthorizationPromptType.UNSPECIFIED -> Unspecified
                CoreIAPAuthorizationPromptType.NONE -> None
                CoreIAPAuthorizationPromptType.LOGIN -> Login
                CoreIAPAuthorizationPromptType.CONSENT -> Consent
                CoreIAPAuthorizationPromptType.SELECTACCOUNT -> SelectAccount
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreIAPAuthorizationPromptType enum value to public type.")
                    null
                }
            }
        }
    }
}
