/*
 * Holds the filter lists used to query named trace configurations, backed by a core parameters
 * object. Each list property converts its core list only on first read and keeps the result in a
 * private field. Later reads return that same list object, so every caller holding it sees changes
 * made through it.
 */
package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNamedTraceConfigurationQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityNamedTraceConfigurationQueryParameters(
    internal val coreUtilityNamedTraceConfigurationQueryParameters: CoreUtilityNamedTraceConfigurationQueryParameters
) {
    /**
     * Wraps a newly constructed core parameters object; the primary constructor wraps an existing
     * one instead.
     */
    public constructor() : this(CoreUtilityNamedTraceConfigurationQueryParameters())

    /**
     * Stays null until creators is first read; the globalIds, names and tags backing fields follow
     * the same pattern.
     */
    private var _creators: MutableListImpl<String>? = null
    public val creators: MutableList<String>
        get() = _creators ?: coreUtilityNamedTraceConfigurationQueryParameters.creators.convertToPublic<String>().also {
            _creators = it
        }

    private var _globalIds: MutableListImpl<Guid>? = null
    public val globalIds: MutableList<Guid>
        get() = _globalIds ?: coreUtilityNamedTraceConfigurationQueryParameters.globalIds.convertToPublic<Guid>().also {
            _globalIds = it
        }

    private var _names: MutableListImpl<String>? = null
    public val names: MutableList<String>
        get() = _names ?: coreUtilityNamedTraceConfigurationQueryParameters.names.convertToPublic<String>().also {
            _names = it
        }

    private var _tags: MutableListImpl<String>? = null
    public val tags: MutableList<String>
        get() = _tags ?: coreUtilityNamedTraceConfigurationQueryParameters.tags.convertToPublic<String>().also {
            _tags = it
        }

    internal object Factory : WrappingFactory<CoreUtilityNamedTraceConfigurationQueryParameters,
        UtilityNamedTraceConfigurationQueryParameters>(
        ::UtilityNamedTraceConfigurationQueryParameters
    )
}
