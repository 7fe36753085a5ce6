package com.sytenix

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLicenseResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The LicenseResult object.
 *
 * @param coreLicenseResult The coreLicenseResult to wrap.
 */
public class LicenseResult(internal val coreLicenseResult: CoreLicenseResult) {

    /**
     * The status of the base products that this object implies.
     */
    public val licenseStatus: LicenseStatus?
        get() = LicenseStatus.Factory.convertToPublic(coreLicenseResult.licenseStatus)

    /**
     * The status of the extensions that this object implies.
     * Extensions are represented by a key/value map.
     */
    public val extensionsStatus: Map<String, LicenseStatus?>
        get() = _extensionsStatus ?: coreLicenseResult.extensionsStatus.convertToPublic<String, LicenseStatus?>().also { _extensionsStatus = it }

    /**
     * Null until extensionsStatus is first read. After that the converted map is reused. Values
     * may be null where a status has no public counterpart.
     */
    private var _extensionsStatus: MutableDictionaryImpl<String, LicenseStatus?>? = null

    /**
     * Wraps CoreLicenseResult values into LicenseResult through the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreLicenseResult, LicenseResult>(::LicenseResult)
}
