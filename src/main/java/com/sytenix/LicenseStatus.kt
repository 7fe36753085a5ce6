package com.sytenix

import com.sytenix.internal.jni.CoreLicenseStatus
import unnamed.ErrorReporter

/**
 * An abstract class that represents the license status.
 *
 * @constructor - Creates a [LicenseStatus] object.
 * @property coreLicenseStatus The coreLicenseStatus to wrap.
 */
public sealed class LicenseStatus(internal val coreLicenseStatus: CoreLicenseStatus) {

    /**
     * The license is expired.
     */
    public object Expired : LicenseStatus(CoreLicenseStatus.EXPIRED)

    /**
     * The license is invalid.
     */
    public object Invalid : LicenseStatus(CoreLicenseStatus.INVALID)

    /**
     * The license requires a login.
     */
    public object LoginRequired : LicenseStatus(CoreLicenseStatus.LOGINREQUIRED)

    /**
     * The license is valid.
     */
    public object Valid : LicenseStatus(CoreLicenseStatus.VALID)

    /**
     * Maps each core status to its singleton object, so the result can be compared by identity.
     */
    internal object Factory {
        public fun convertToPublic(coreLicenseStatus: CoreLicenseStatus): LicenseStatus? {
            return when (coreLicenseStatus) {
                CoreLicenseStatus.INVALID -> Invalid
                CoreLicenseStatus.EXPIRED -> Expired
                CoreLicenseStatus.LOGINREQUIRED -> LoginRequired
                CoreLicenseStatus.VALID -> Valid
                else -> {
                    // An unmapped core status is reported and gives null. Callers such as
                    // License.status and LicenseResult.licenseStatus therefore see null, not an
                    // exception.
                    ErrorReporter.report("Could not convert internal CoreLicenseStatus enum value to public type.")
                    null
                }
            }
        }
    }
}
