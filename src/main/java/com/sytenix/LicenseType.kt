package com.sytenix

import com.sytenix.internal.jni.CoreLicenseType
import unnamed.ErrorReporter

/**
 * The license type.
 *
 * @param coreLicenseType The coreLicenseType to convert.
 */
public sealed class LicenseType(internal val coreLicenseType: CoreLicenseType) {

    /**
     * The developer license type.
     */
    public object Developer : LicenseType(CoreLicenseType.DEVELOPER)

    /**
     * The license key license type.
     */
    public object LicenseKey : LicenseType(CoreLicenseType.LICENSEKEY)

    /**
     * The named user license type.
     */
    public object NamedUser : LicenseType(CoreLicenseType.NAMEDUSER)

    /**
     * Maps each core license type to its singleton object.
     */
    internal object Factory {
        fun convertToPublic(coreLicenseType: CoreLicenseType): LicenseType? {
            return when (coreLicenseType) {
                CoreLicenseType.DEVELOPER -> Developer
                CoreLicenseType.NAMEDUSER -> NamedUser
                // Inside this class, LicenseKey refers to the nested object, not the LicenseKey
                // value class.
                CoreLicenseType.LICENSEKEY -> LicenseKey
                else -> {
                    // An unmapped core type is reported and yields null, which License.type passes
                    // on.
                    ErrorReporter.report("Could not convert internal CoreLicenseType enum value to public type.")
                    null
                }
            }
        }
    }
}
