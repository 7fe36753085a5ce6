/*
 * Turns native core errors into the public Throwable types callers see. Mapping goes by error
 * domain first, then by specific error type, then by error-code range. Platform exceptions such as
 * IllegalArgumentException are used where a matching type exists. Every non-ArcGISException result
 * from the code-range step gets an ArcGISException as its cause, so the core details stay
 * reachable. Messages for platform and service exceptions are built by concatenatedErrorMessage.
 */
package com.sytenix.internal

import com.sytenix.internal.jni.CoreError
import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.exceptions.ArcGISException
import com.sytenix.exceptions.ExpirationException
import com.sytenix.exceptions.FeatureFormValidationException
import com.sytenix.exceptions.GeocodeException
import com.sytenix.exceptions.GeodatabaseException
import com.sytenix.exceptions.GeotriggerException
import com.sytenix.exceptions.JsonException
import com.sytenix.exceptions.LicensingException
import com.sytenix.exceptions.MappingException
import com.sytenix.exceptions.MotionSensorException
import com.sytenix.exceptions.NetworkAnalystException
import com.sytenix.exceptions.ObjectAlreadyOwnedException
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.exceptions.ServiceException
import com.sytenix.exceptions.SymbolDictionaryException
import com.sytenix.internal.jni.CoreErrorDomainType
import com.sytenix.internal.jni.CoreErrorType
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * This is the entry point for code that holds only a raw native error handle; JvmStatic makes it
 * callable as a plain static method from Java.
 */
public object ErrorFactory {
    /**
     * Returns a new [Throwable] from a [coreErrorHandle].
     */
    @JvmStatic
    public fun createThrowableFromCoreError(coreErrorHandle: Long): Throwable {
        return CoreError.createCoreErrorFromHandle(coreErrorHandle).convertToPublic()
    }
}

/**
 * Only the ARCGISRUNTIME domain is resolved by type and code; ARCGISSERVER becomes a
 * ServiceException, and every other domain becomes ArcGISException.create(this).
 */
internal fun CoreError.convertToPublic(): Throwable = when (domain) {
    CoreErrorDomainType.ARCGISRUNTIME -> {
        when (val errorType = getErrorType()) {
            // The stored user-defined failure object is returned as the exception itself; the !!
            // and the cast throw if it is null or not a Throwable.
            CoreErrorType.COMMONUSERDEFINEDFAILURE -> userDefinedFailure!! as Throwable
            // The exception's cause is the underlying error mapped by its own error type, or null
            // when there is no underlying error.
            CoreErrorType.AUTHENTICATIONCHALLENGECANCELED -> OperationCancelledException(message!!)
                .initCause(underlyingError?.toAuthenticationException(underlyingError!!.getErrorType()))
            // the error code range decides which public exception type is used
            else -> when (code) {
                in 0..999,
                in 10000..10999 -> toPlatformExceptionOrNull(errorType) ?: ArcGISException.create(this)

                in 3000..3999 -> GeodatabaseException(this)
                in 4000..4999 -> GeocodeException(this)
                in 5000..5999,
                CoreErrorType.NAVIGATIONREROUTINGNOTSUPPORTEDBYSERVICE.value -> NetworkAnalystException(
                    this
                )

                in 6000..6999 -> JsonException(this)
                in 7000..7999 -> MappingException(this)
                in 8000..8999 -> LicensingException(this)
                in 16000..16999 -> GeotriggerException(this)
                in 17000..17999 -> MotionSensorException(this)
                in 18000..18999 -> toAuthenticationException(errorType)
                in 19000..19999 -> SymbolDictionaryException(this)
                in 20000..20999 -> FeatureFormValidationException.create(this) ?: ArcGISException.create(this)
                else -> ArcGISException.create(this)
            }.also { exception ->
                if (exception !is ArcGISException) {
                    // For example, a code in 0..999 whose type is COMMONNULLPTR yields a
                    // NullPointerException whose cause is ArcGISException.create(this).
                    exception.initCause(ArcGISException.create(this))
                }
            }
        }
    }

    // The HTTP-side code is kept, and the message joins the core message and additional message.
    CoreErrorDomainType.ARCGISSERVER -> ServiceException(
        code,
        concatenatedErrorMessage(message, additionalMessage),
        ArcGISException.create(this)
    )

    else -> ArcGISException.create(this)
}

/**
 * A helper function that returns a concatenated error message string from a possibly null
 * [coreMessage] and a possibly null [additionalMessage].
 * Returns an empty string if both messages are null or blank.
 */
internal fun concatenatedErrorMessage(coreMessage: String?, additionalMessage: String?) =
    // concatenate the message and additional message
    (coreMessage?.trim() ?: "").let { errorMessage ->
        // only append if non-blank
        if (additionalMessage?.isNotBlank() == true) {
            // if the message had ended with a period then instead
            // of adding a period, add a space instead
            errorMessage + (if (errorMessage.endsWith(".")) " " else ". ") + additionalMessage.trim()
        } else errorMessage
    }.let { modifiedMessage ->
        // end a non-blank message with a period
        if (modifiedMessage.isNotBlank() && !modifiedMessage.endsWith(".")) {
            // Trace: ("Failed", " bad input ") gives "Failed. bad input.", ("Done.", "x") gives
            // "Done. x.", ("Done.", null) stays "Done.", and (null, null) gives "".
            modifiedMessage + "."
        } else modifiedMessage
    }

/**
 * Error types are looked up from the numeric code, so the type and the code ranges above describe
 * the same number.
 */
internal fun CoreError.getErrorType(): CoreErrorType = CoreErrorType.fromValue(code)

/**
 * Each listed authentication error type maps to its dedicated subclass; any other type, including
 * codes in 18000..18999 not listed here, falls back to ArcGISAuthenticationException.create.
 */
private fun CoreError.toAuthenticationException(errorType: CoreErrorType): ArcGISAuthenticationException =
    when (errorType) {
        CoreErrorType.AUTHENTICATIONINVALIDCREDENTIALS -> ArcGISAuthenticationException.InvalidCredentialException(this)
        CoreErrorType.AUTHENTICATIONUNABLETODETERMINETOKENURL -> ArcGISAuthenticationException.UnableToDetermineTokenUrlException(
            this
        )

        CoreErrorType.AUTHENTICATIONTOKENEXPIRED -> ArcGISAuthenticationException.TokenExpiredException(this)
        CoreErrorType.AUTHENTICATIONTOKENREQUIRED -> ArcGISAuthenticationException.TokenRequiredException(this)
        CoreErrorType.AUTHENTICATIONINVALIDAPIKEY -> ArcGISAuthenticationException.InvalidApiKeyException(this)
        CoreErrorType.AUTHENTICATIONINVALIDTOKEN -> ArcGISAuthenticationException.InvalidTokenException(this)
        CoreErrorType.AUTHENTICATIONFORBIDDEN -> ArcGISAuthenticationException.ForbiddenException(this)
        CoreErrorType.AUTHENTICATIONSSLREQUIRED -> ArcGISAuthenticationException.SslRequiredException(this)
        CoreErrorType.AUTHENTICATIONCREDENTIALCANNOTBESHARED -> ArcGISAuthenticationException.CredentialCannotBeSharedException(
            this
        )

        CoreErrorType.AUTHENTICATIONOAUTHFAILURE -> ArcGISAuthenticationException.OAuthException(this)
        CoreErrorType.AUTHENTICATIONIAPFAILURE -> ArcGISAuthenticationException.IapException(this)
        CoreErrorType.AUTHENTICATIONIAPCREDENTIALREQUIRED -> ArcGISAuthenticationException.IapCredentialRequiredException(
            this
        )

        CoreErrorType.AUTHENTICATIONINVALIDIAPCREDENTIAL -> ArcGISAuthenticationException.InvalidIapCredentialException(
            this
        )

        else -> ArcGISAuthenticationException.create(
            this
        )
    }

/**
 * This is called only for codes in 0..999 and 10000..10999; a null result makes the caller fall
 * back to ArcGISException.create.
 */
private fun CoreError.toPlatformExceptionOrNull(errorType: CoreErrorType): Throwable? =
    when (errorType) {
        CoreErrorType.COMMONOUTOFRANGE,
        CoreErrorType.STDOUTOFRANGE -> IndexOutOfBoundsException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        CoreErrorType.COMMONINVALIDARGUMENT,
        CoreErrorType.STDINVALIDARGUMENT,
        CoreErrorType.STDRANGEERROR -> IllegalArgumentException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        CoreErrorType.COMMONNULLPTR -> NullPointerException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        CoreErrorType.COMMONUSERCANCELED -> OperationCancelledException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        CoreErrorType.COMMONFILENOTFOUND -> FileNotFoundException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        CoreErrorType.COMMONNOTIMPLEMENTED -> UnsupportedOperationException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        CoreErrorType.COMMONTIMEOUT -> TimeoutException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        CoreErrorType.COMMONIO,
        CoreErrorType.COMMONFILE -> IOException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        CoreErrorType.COMMONILLEGALSTATE,
        CoreErrorType.COMMONINVALIDCALL,
        CoreErrorType.COMMONINVALIDACCESS,
        CoreErrorType.STDBADFUNCTIONCALL,
        CoreErrorType.COMMONINVALIDPROPERTY -> IllegalStateException(
            concatenatedErrorMessage(
                message,
                additionalMessage
            )
        )

        // These three types are built from the core error itself rather than from a concatenated
        // message string.
        CoreErrorType.COMMONINVALIDJSON -> JsonException(this)

        CoreErrorType.COMMONOBJECTALREADYOWNED -> ObjectAlreadyOwnedException(this)

        CoreErrorType.COMMONEXPIRED -> ExpirationException(this)

        else -> null
    }
