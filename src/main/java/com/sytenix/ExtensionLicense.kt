package com.sytenix

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreExtensionLicense
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Defines the Extension license.
 */
public class ExtensionLicense internal constructor(
    internal val coreExtensionLicense: CoreExtensionLicense
) {

    /**
     * Instant is non-null, so lateinit stands for "not yet converted", and isInitialized is the
     * cache check.
     */
    private lateinit var _expiry: Instant

    /**
     * The expiration date of the extension license, converted once and then cached.
     */
    public val expiry: Instant
        get() {
            // There is no locking. Concurrent first reads may each convert and write, and the
            // later write replaces the earlier one.
            if (::_expiry.isInitialized) {
                return _expiry
            }
            _expiry = coreExtensionLicense.expiry.instant
            return _expiry
        }

    /**
     * The license name.
     */
    public val name: String
        get() = coreExtensionLicense.name

    /**
     * The license status.
     */
    public val status: LicenseStatus
        get() = LicenseStatus.Factory.convertToPublic(coreExtensionLicense.licenseStatus)!!

    /**
     * `true` if the extension license is permanent, otherwise `false`.
     */
    public val isPermanent: Boolean
        get() = coreExtensionLicense.isPermanent

    /**
     * Wraps a core license in a new ExtensionLicense.
     */
    public object Factory : WrappingFactory<CoreExtensionLicense, ExtensionLicense>({
        ExtensionLicense(it)
    })
}
