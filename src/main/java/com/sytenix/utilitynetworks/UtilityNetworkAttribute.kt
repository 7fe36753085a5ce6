/*
 * Wraps a core network attribute. When the constructor flag is set, the wrapper hands itself and
 * the core object to the caching factory's cache. Scalar properties read the core on every access,
 * while domain and networkAttributeToSubstitute are converted once and kept in backing fields.
 */
package com.sytenix.utilitynetworks

import com.sytenix.data.Domain
import com.sytenix.internal.jni.CoreUtilityNetworkAttribute
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class UtilityNetworkAttribute internal constructor(
    internal val coreUtilityNetworkAttribute: CoreUtilityNetworkAttribute,
    addToCache: Boolean,
) {
    init {
        if (addToCache) Factory.cache(coreUtilityNetworkAttribute, this)
    }

    public val dataType: UtilityNetworkAttributeDataType
        get() = UtilityNetworkAttributeDataType.Factory.convertToPublic(coreUtilityNetworkAttribute.dataType)!!

    private var _domain: Domain? = null
    /**
     * A null conversion result is stored as null, so for an attribute with no domain the
     * conversion runs again on each read.
     */
    public val domain: Domain?
        get() = _domain ?: Domain.Factory.convertToPublic(coreUtilityNetworkAttribute.domain).also {
            _domain = it
        }

    public val name: String
        get() = coreUtilityNetworkAttribute.name

    private var _networkAttributeToSubstitute: UtilityNetworkAttribute? = null
    /**
     * Goes through this class's own Factory, so the substitute attribute is wrapped by the same
     * caching factory.
     */
    public val networkAttributeToSubstitute: UtilityNetworkAttribute?
        get() = _networkAttributeToSubstitute ?: Factory.convertToPublic(
            coreUtilityNetworkAttribute.networkAttributeToSubstitute
        ).also {
            _networkAttributeToSubstitute = it
        }

    public val isApportionable: Boolean
        get() = coreUtilityNetworkAttribute.isApportionable

    public val isSubstitution: Boolean
        get() = coreUtilityNetworkAttribute.isSubstitution

    public val isSystemDefined: Boolean
        get() = coreUtilityNetworkAttribute.isSystemDefined

    internal object Factory : WrapperCachingFactory<CoreUtilityNetworkAttribute, UtilityNetworkAttribute>(
        ::UtilityNetworkAttribute
    )
}
