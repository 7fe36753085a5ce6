/*
 * Awaits a single call of request and turns its ResultEnvelope into a result object whose family
 * mode picks: 0 and 2 give SuccessResult or ErrorResult, 3 gives SuccessOutcome or ErrorOutcome,
 * and every other mode gives SuccessState or ErrorState. A response whose raw part reports success
 * puts its body into the success value. Any other response, and any Exception thrown on the way,
 * becomes the error value. The modes differ in how an unsuccessful response's error body shapes
 * that error.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [request] and wraps the returned [ResultEnvelope] into a success or error value.
 * [mode] selects the result types that are used.
 */
class ResultWrappingCoroutine(
    val mode: Byte,
    val request: suspend () -> ResultEnvelope
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any = when (mode) {
        0.toByte() -> {
            try {
                val envelope = request()
                if (envelope.raw.isSuccessful()) {
                    SuccessResult(envelope.body)
                } else {
                    val converter = ApiClient.instance().bodyConverter(ErrorResponse::class.java, emptyArray())
                    try {
                        converter.convert(envelope.errorBody!!) as ErrorResponse
                    } catch (e: IOException) {
                        // A body that cannot be read is ignored
                    }
                    // Every unsuccessful response in mode 0 gives this same error, a
                    // ServiceUnavailableException with a null message.
                    ErrorResult(ServiceUnavailableException(null))
                }
            } catch (e: Exception) {
                // Unlike modes 1 to 3, mode 0 wraps the exception without calling ErrorLog.report.
                ErrorResult(e)
            }
        }

        1.toByte() -> {
            try {
                val envelope = request()
                if (envelope.raw.isSuccessful()) {
                    SuccessState(envelope.body)
                } else {
                    val error = ResultAdapter.parseError(envelope)
                    ErrorState(ApiErrorException(error))
                }
            } catch (e: Exception) {
                ErrorLog.report()
                ErrorState(e)
            }
        }

        2.toByte() -> {
            try {
                val envelope = request()
                if (envelope.raw.isSuccessful()) {
                    SuccessResult(envelope.body)
                } else {
                    val errorText = envelope.errorBody?.string()
                    // A null error body gives the message "Error!". An empty body gives an empty
                    // message, because only null falls back.
                    ErrorResult(Exception(errorText ?: "Error!"))
                }
            } catch (e: Exception) {
                ErrorLog.report()
                ErrorResult(e)
            }
        }

        3.toByte() -> {
            try {
                val envelope = request()
                if (envelope.raw.isSuccessful()) {
                    SuccessOutcome(envelope.body)
                } else {
                    // The error body is not read, so every unsuccessful response gives the same
                    // UNKNOWN message.
                    ErrorOutcome(ServiceUnavailableException("UNKNOWN"))
                }
            } catch (e: Exception) {
                ErrorLog.report()
                ErrorOutcome(e)
            }
        }

        else -> {
            // Any mode outside 0 to 3, negative bytes included, takes exactly the same path as
            // mode 1.
            try {
                val envelope = request()
                if (envelope.raw.isSuccessful()) {
                    SuccessState(envelope.body)
                } else {
                    val error = ResultAdapter.parseError(envelope)
                    ErrorState(ApiErrorException(error))
                }
            } catch (e: Exception) {
                ErrorLog.report()
                ErrorState(e)
            }
        }
    }
}
