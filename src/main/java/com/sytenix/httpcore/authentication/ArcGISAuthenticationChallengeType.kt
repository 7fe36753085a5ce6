/*
 * Pairs each public challenge type with one core enum value, and converts core values back to
 * those public types. Each subtype is a singleton that stores its core value, and Factory reverses
 * that pairing when ArcGISAuthenticationChallenge.type is read.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISAuthenticationChallengeType

/**
 * The type of authentication challenge.
 *
 * @property coreArcGISAuthenticationChallengeType the core object.
 */
public sealed class ArcGISAuthenticationChallengeType(
    internal val coreArcGISAuthenticationChallengeType: CoreArcGISAuthenticationChallengeType
) {
    /**
     * A token authentication challenge.
     */
    public data object Token : ArcGISAuthenticationChallengeType(
        CoreArcGISAuthenticationChallengeType.TOKEN
    )

    /**
     * An IAP authentication challenge.
     */
    public data object Iap : ArcGISAuthenticationChallengeType(
        CoreArcGISAuthenticationChallengeType.IAP
    )

    /**
     * An OAuth or token authentication challenge.
     */
    public data object OAuthOrToken : ArcGISAuthenticationChallengeType(
        CoreArcGISAuthenticationChallengeType.OAUTHORTOKEN
    )

    internal object Factory {
        /**
         * For example, core TOKEN returns Token, whose stored core value is TOKEN again, so a
         * conversion in either direction gives back the same pairing.
         */
        fun convertToPublic(coreArcGISAuthenticationChallengeType: CoreArcGISAuthenticationChallengeType): ArcGISAuthenticationChallengeType =
            when (coreArcGISAuthenticationChallengeType) {
                CoreArcGISAuthenticationChallengeType.TOKEN -> {
                    Token
                }
                CoreArcGISAuthenticationChallengeType.IAP -> {
                    Iap
                }
                CoreArcGISAuthenticationChallengeType.OAUTHORTOKEN -> {
                    OAuthOrToken
                }
                else -> {
                    // Any core value outside these three throws IllegalStateException through
                    // error(), so reading the type fails instead of returning an unrelated type.
                    error("Could not convert internal CoreArcGISAuthenticationChallengeType enum value to public type.")
                }
            }
    }
}
