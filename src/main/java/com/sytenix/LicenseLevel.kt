package com.sytenix

import com.sytenix.internal.jni.CoreLicenseLevel
import unnamed.ErrorReporter

/**
 * An abstract class that represents the license level.
 *
 * @constructor - Creates a [LicenseLevel] object.
 * @property coreLicenseLevel The coreLicenseLevel to wrap.
 */
public sealed class LicenseLevel(internal val coreLicenseLevel: CoreLicenseLevel) {

    /**
     * The advanced license level.
     */
    public object Advanced : LicenseLevel(CoreLicenseLevel.ADVANCED)

    /**
     * The basic license level.
     */
    public object Basic : LicenseLevel(CoreLicenseLevel.BASIC)

    /**
     * The developer license level.
     */
    public object Developer : LicenseLevel(CoreLicenseLevel.DEVELOPER)

    /**
     * The lite license level.
     */
    public object Lite : LicenseLevel(CoreLicenseLevel.LITE)

    /**
     * The standard license level.
     */
    public object Standard : LicenseLevel(CoreLicenseLevel.STANDARD)

    /**
     * Maps each core enum value to its singleton object, so identity checks against Advanced,
     * Basic and the others work.
     */
    internal object Factory {
        public fun convertToPublic(coreLicenseLevel: CoreLicenseLevel): LicenseLevel? {
            return when (coreLicenseLevel) {
                CoreLicenseLevel.DEVELOPER -> Developer
                CoreLicenseLevel.LITE -> Lite
                CoreLicenseLevel.BASIC -> Basic
                CoreLicenseLevel.STANDARD -> Standard
                CoreLicenseLevel.ADVANCED -> Advanced
                else -> {
                    // A core value with no public counterpart is reported and yields null instead
                    // of throwing. This is why level is nullable.
                    ErrorReporter.report("Could not convert internal CoreLicenseLevel enum value to public type.")
                    null
                }
            }
        }
    }
}
