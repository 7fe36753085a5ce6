package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreDictionarySymbolStyleConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A configuration of a dictionary symbol style. Each configuration provides the range of
 * possible values and the value to use when requesting a symbol from the style.
 *
 * @property domain the list of possible values for this configuration.
 * @property info the info of the configuration. The info can be a localized description or name.
 * @property name the name of the configuration.
 */
public class DictionarySymbolStyleConfiguration internal constructor(
    internal val coreDictionarySymbolStyleConfiguration: CoreDictionarySymbolStyleConfiguration
) {

    /**
     * The list of possible values for this configuration. Note the data type for the domain
     * list is determined based on the type of the value. For example, if configuration value
     * is Boolean, then domain will always return Boolean list.
     */
    public val domain: List<Any>
        get() = coreDictionarySymbolStyleConfiguration.domain.convertToPublic()

    /**
     * The info of the configuration. The info can be a localized description or name.
     */
    public val info: String
        get() = coreDictionarySymbolStyleConfiguration.info

    /**
     * The name of the configuration.
     */
    public val name: String
        get() = coreDictionarySymbolStyleConfiguration.name

    /**
     * Caches the value after the first read. The getter's !! throws NullPointerException if the
     * core value converts to null. Once a value is assigned, that same object is returned as is,
     * without converting the core value again.
     */
    private var _value: Any? = null

    /**
     * Gets or sets the value for the configuration.
     */
    public var value: Any
        get() = _value ?: coreDictionarySymbolStyleConfiguration.value.convertToPublic<Any>()!!.also { _value = it }
        set(value) {
            // The local cache and the core are updated together, so later reads return the
            // assigned object and symbol requests see the new value.
            _value = value
            coreDictionarySymbolStyleConfiguration.value = value.coreElement
        }

    /**
     * Holds creation functions for [DictionarySymbolStyleConfiguration] objects.
     */
    internal object Factory : WrappingFactory<CoreDictionarySymbolStyleConfiguration, DictionarySymbolStyleConfiguration>(
        ::DictionarySymbolStyleConfiguration,
    )
}
