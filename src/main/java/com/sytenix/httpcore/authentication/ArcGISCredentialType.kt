/*
 * Maps between the native credential-type enum and a closed set of public singleton objects. Each
 * object stores the native value it stands for in coreArcGISCredentialType, so going from public
 * to native is a plain field read. The Factory does the reverse lookup. Because the class is
 * sealed, a Kotlin `when` over it can be exhaustive without an else branch.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredentialType
import unnamed.ErrorReporter

/**
 * Enumeration of supported authentication types.
 */
public sealed class ArcGISCredentialType(internal val coreArcGISCredentialType: CoreArcGISCredentialType) {

    /** Authentication using tokens. */
    public object TokenCredential :
        ArcGISCredentialType(coreArcGISCredentialType = CoreArcGISCredentialType.TOKENCREDENTIAL)

    /** Authentication using pre-generated tokens. */
    public object PregeneratedTokenCredential :
        ArcGISCredentialType(coreArcGISCredentialType = CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL)

    /** Authentication using OAuth user logins. */
    public object OAuthUserCredential :
        ArcGISCredentialType(coreArcGISCredentialType = CoreArcGISCredentialType.OAUTHUSERCREDENTIAL)

    /** Authentication using OAuth App logins. */
    public object OAuthApplicationCredential :
        ArcGISCredentialType(coreArcGISCredentialType = CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL)

    /** Authentication using IAP. */
    public object IapCredential :
        ArcGISCredentialType(coreArcGISCredentialType = CoreArcGISCredentialType.IAPCREDENTIAL)

    /**
     * A internal class for converting a [CoreArcGISCredentialType] to public [ArcGISCredentialType] class.
     */
    internal object Factory {

        /**
         * Each native value always maps to the same singleton object, so callers can compare
         * results by identity. For example, TOKENCREDENTIAL maps to TokenCredential, whose
         * coreArcGISCredentialType is TOKENCREDENTIAL again.
         */
        fun convertToPublic(coreArcGISCredentialType: CoreArcGISCredentialType): ArcGISCredentialType? {
            return when (coreArcGISCredentialType) {
                CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL -> OAuthApplicationCredential
                CoreArcGISCredentialType.OAUTHUSERCREDENTIAL -> OAuthUserCredential
                CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL -> PregeneratedTokenCredential
                CoreArcGISCredentialType.TOKENCREDENTIAL -> TokenCredential
                CoreArcGISCredentialType.IAPCREDENTIAL -> IapCredential
                else -> {
                    // Any native value with no matching object is logged through ErrorReporter
                    // rather than thrown. The null return is passed on to the caller, who must
                    // handle it.
                    ErrorReporter.reportError("Could not convert internal CoreArcGISCredentialType enum value to public type.")
                    null
                }
            }
        }
    }

}
