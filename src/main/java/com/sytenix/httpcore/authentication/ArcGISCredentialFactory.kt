/*
 * Turns a native core credential into its public wrapper. It reads the object's type tag and
 * passes the downcast object to the factory of the matching public credential class. A null input
 * returns null. A tag outside the five handled here also returns null, with no error raised.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.internal.jni.CoreArcGISCredentialType
import com.sytenix.internal.jni.CoreIAPCredential
import com.sytenix.internal.jni.CoreOAuthApplicationCredential
import com.sytenix.internal.jni.CoreOAuthUserCredential
import com.sytenix.internal.jni.CorePregeneratedTokenCredential
import com.sytenix.internal.jni.CoreTokenCredential
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A internal class for converting a [CoreArcGISCredential] to public [ArcGISCredential] class.
 */
public open class ArcGISCredentialFactory internal constructor() :
    ArcGISFactory<CoreArcGISCredential, ArcGISCredential>() {

    override fun convertToPublic(coreObject: CoreArcGISCredential?): ArcGISCredential? {
        return coreObject?.let {
            // The tag picks both the branch and the cast inside it. Each cast assumes the tag
            // matches the object's real class; if it does not, the unchecked `as` throws
            // ClassCastException.
            when (it.objectType) {
                CoreArcGISCredentialType.IAPCREDENTIAL -> {
                    IapCredential.Factory.convertToPublic(it as CoreIAPCredential)
                }

                CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL -> {
                    OAuthApplicationCredential.Factory.convertToPublic(it as CoreOAuthApplicationCredential)
                }

                CoreArcGISCredentialType.OAUTHUSERCREDENTIAL -> {
                    OAuthUserCredential.Factory.convertToPublic(it as CoreOAuthUserCredential)
                }

                CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL -> {
                    PregeneratedTokenCredential.Factory.convertToPublic(it as CorePregeneratedTokenCredential)
                }

                CoreArcGISCredentialType.TOKENCREDENTIAL -> {
                    TokenCredential.Factory.convertToPublic(it as CoreTokenCredential)
                }

                else -> {
                    // Unlike ArcGISCredentialType.Factory, an unrecognised type here is not sent
                    // to ErrorReporter. It is dropped silently as null.
                    null
                }
            }
        }
    }
}
