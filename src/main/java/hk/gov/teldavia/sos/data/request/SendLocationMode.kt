/*
 * Names the alert modes and maps each to a one-letter code.
 */
package hk.gov.teldavia.sos.data.request

/**
 * Code for sending an alert.
 */
enum class SendLocationMode {
    FIXED, STATIONARY, TEST;

    val code: String
        get() {
            // The when covers every constant, so a new mode fails to compile until it gets a code.
            return when (this) {
                FIXED -> "F"
                STATIONARY -> "S"
                TEST -> "T"
            }
        }
}
