package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFeatureType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A feature type.
 */
public class FeatureType internal constructor(internal val coreFeatureType: CoreFeatureType) {

    /**
     * Filled on the first read of `domains`, and reused after that.
     */
    private lateinit var _domains: MutableDictionaryImpl<String, Domain>

    private var _id: Any? = null

    /**
     * The domains containing possible coded values for a field in the table. The keys are field names and the
     * values are the field's coded value domain or range domain.
     */
    public val domains: Map<String, Domain>
        get() {
            if (::_domains.isInitialized) return _domains
            _domains = coreFeatureType.domains.convertToPublic()
            return _domains
        }

    /**
     * The ID, if any, of the feature type. The value of the ID will be `null` if not present.
     */
    public val id: Any?
        get() {
            var id = _id
            if (id == null) {
                // A null id is never cached, so a type without an id asks the core object again on
                // every read. A non-null id is converted only once.
                id = coreFeatureType.id?.convertToPublic()
                _id = id
            }
            return id
        }

    /**
     * The name of the feature type.
     */
    public val name: String
        get() = coreFeatureType.name

    /**
     * Returns the list of templates of the feature type.
     */
    public val templates: List<FeatureTemplate>
        get() = coreFeatureType.templates.convertToPublic()

    /**
     * Builds public wrappers around existing core feature types through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreFeatureType, FeatureType>(::FeatureType)
}
