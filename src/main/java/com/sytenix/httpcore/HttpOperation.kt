/*
 * Pairs each public HTTP operation singleton with its core operation value.
 * Factory.convertToPublic maps a core value back to the matching singleton. Head holds no core
 * value, so conversion never returns it.
 */
package com.sytenix.httpcore

import com.sytenix.internal.jni.CoreHTTPOperation
import unnamed.ErrorReporter

/**
 * The core value is nullable so an operation can exist without a core counterpart, and any code
 * that reads coreHttpOperation has to handle null.
 */
public sealed class HttpOperation(internal val coreHttpOperation: CoreHTTPOperation?) {
    object Get : HttpOperation(CoreHTTPOperation.GET)
    object Post : HttpOperation(CoreHTTPOperation.POST)
    /** Sent by the SDK's own HTTP client only; the core has no HEAD operation. */
    object Head : HttpOperation(null)
    object MultipartPost : HttpOperation(CoreHTTPOperation.MULTIPARTPOST)
    object RawPost : HttpOperation(CoreHTTPOperation.RAWPOST)
    object Unknown : HttpOperation(CoreHTTPOperation.UNKNOWN)

    internal object Factory {
        fun convertToPublic(coreHttpOperation: CoreHTTPOperation): HttpOperation? {
            return when (coreHttpOperation) {
                CoreHTTPOperation.GET -> Get
                CoreHTTPOperation.POST -> Post
                CoreHTTPOperation.MULTIPARTPOST -> MultipartPost
                CoreHTTPOperation.RAWPOST -> RawPost
                CoreHTTPOperation.UNKNOWN -> Unknown
                else -> {
                    // Any core value not matched above lands here: the error is reported and the
                    // caller gets null instead of an exception.
                    ErrorReporter.report("Could not convert internal CoreHTTPOperation enum value to public type.")
                    null
                }
            }
        }
    }
}
