package com.sytenix

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLicense
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A public wrapper for a CoreLicense.
 *
 * @param coreLicense the coreLicense to wrap.
 */
public class License(internal val coreLicense: CoreLicense) {

    /** The expiry date and time of the license. */
    public val expiry: Instant
        get() = _expiry ?: coreLicense.expiry.instant.also { _expiry = it }

    /**
     * Null until expiry is first read. After that the cached Instant is returned without
     * converting the core value again.
     */
    private var _expiry: Instant? = null

    /**
     * Returns the list of extension licenses.
     */
    public val extensions: List<ExtensionLicense>
        get() = coreLicense.extensions.convertToPublic()

    /** The level of the license. */
    public val level: LicenseLevel?
        get() = LicenseLevel.Factory.convertToPublic(coreLicense.licenseLevel)

    /** The status of the license. */
    public val status: LicenseStatus?
        get() = LicenseStatus.Factory.convertToPublic(coreLicense.licenseStatus)

    /**
     * The type of the license.
     */
    public val type: LicenseType?
        get() = LicenseType.Factory.convertToPublic(coreLicense.licenseType)

    /**
     * Is true if the license is permanent.
     */
    public val isPermanent: Boolean
        get() = coreLicense.isPermanent

    /**
     * Wraps CoreLicense values into License through the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreLicense, License>(::License)
}
