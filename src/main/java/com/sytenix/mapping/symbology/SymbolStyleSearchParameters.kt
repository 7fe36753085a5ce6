package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSymbolStyleSearchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A representation of a set of search criteria for searching a [DictionarySymbolStyle].
 */
public class SymbolStyleSearchParameters internal constructor(internal val coreSymbolStyleSearchParameters: CoreSymbolStyleSearchParameters) {

    /**
     * Each list wrapper is built from the core object on first access and then cached, so later
     * reads return the same object instead of calling convertToPublic again.
     */
    private lateinit var _categories: MutableListImpl<String>
    private lateinit var _keys: MutableListImpl<String>
    private lateinit var _names: MutableListImpl<String>
    private lateinit var _symbolClasses: MutableListImpl<String>
    private lateinit var _tags: MutableListImpl<String>

    /**
     * Creates a new empty set of search parameters.
     */
    public constructor() : this(CoreSymbolStyleSearchParameters())

    /**
     * Creates a new set of search parameters with the provided [names].
     */
    public constructor(names: Iterable<String>) : this(CoreSymbolStyleSearchParameters()) {
        // Goes through the `names` getter rather than `_names`, because the getter initializes the
        // lateinit field first; touching `_names` directly here would throw
        // UninitializedPropertyAccessException.
        this.names.addAll(names)
    }

    /**
     * A list of categories. The results will have at least one of the categories in this list.
     */
    public val categories: MutableList<String>
        get() {
            // The isInitialized check keeps the cache: without it, every read would create a fresh
            // list and callers holding an earlier one would edit a different object.
            if (::_categories.isInitialized) return _categories
            _categories = coreSymbolStyleSearchParameters.categories.convertToPublic()
            return _categories
        }

    /**
     * If `true` search results must match all [categories]. If `false` search results must
     * match at least one category.
     */
    public var categoriesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.categoriesStrictlyMatch
        set(value) {
            // The flag is stored only on the core object and never cached here, so reads always
            // return the core's current value.
            coreSymbolStyleSearchParameters.categoriesStrictlyMatch = value
        }

    /**
     * A list of keys. The results will have at least one of the keys in this list.
     */
    public val keys: MutableList<String>
        get() {
            if (::_keys.isInitialized) return _keys
            _keys = coreSymbolStyleSearchParameters.keys.convertToPublic()
            return _keys
        }

    /**
     * If `true` search results must match all [keys]. If `false` search results must match
     * at least one key.
     */
    public var keysStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.keysStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.keysStrictlyMatch = value
        }

    /**
     * A list of names. The results will have at least one of the names in this list.
     */
    public val names: MutableList<String>
        get() {
            if (::_names.isInitialized) return _names
            _names = coreSymbolStyleSearchParameters.names.convertToPublic()
            return _names
        }

    /**
     * If `true` search results must match all [names]. If `false` search results must match
     * at least one name.
     */
    public var namesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.namesStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.namesStrictlyMatch = value
        }

    /**
     * A list of symbol classes. The results will have at least one of the symbol classes in this list.
     */
    public val symbolClasses: MutableList<String>
        get() {
            if (::_symbolClasses.isInitialized) return _symbolClasses
            _symbolClasses = coreSymbolStyleSearchParameters.symbolClasses.convertToPublic()
            return _symbolClasses
        }

    /**
     * If `true` search results must match all [symbolClasses]. If `false` search results must match
     * at least one symbol class.
     */
    public var symbolClassesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.symbolClassesStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.symbolClassesStrictlyMatch = value
        }

    /**
     * A list of tags. The results will have at least one of the tags in this list.
     */
    public val tags: MutableList<String>
        get() {
            if (::_tags.isInitialized) return _tags
            _tags = coreSymbolStyleSearchParameters.tags.convertToPublic()
            return _tags
        }

    /**
     * If `true` search results must match all [tags]. If `false` search results must match
     * at least one tag.
     */
    public var tagsStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.tagsStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.tagsStrictlyMatch = value
        }

    /**
     * `true` if all criteria are empty.
     */
    public val isEmpty: Boolean get() = coreSymbolStyleSearchParameters.isEmpty

    /**
     * Wraps an existing core parameters object through the internal constructor, without creating
     * a new core instance.
     */
    internal object Factory :
        WrappingFactory<CoreSymbolStyleSearchParameters, SymbolStyleSearchParameters>(::SymbolStyleSearchParameters)
}
