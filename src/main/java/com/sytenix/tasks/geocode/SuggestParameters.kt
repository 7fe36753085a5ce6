package com.sytenix.tasks.geocode

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSuggestParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains parameters for generating suggestions with an [OnlineLocatorTask].
 *
 * @property categories The list of categories that will be searched for the suggestion results.
 * @property countryCode The country code to limit the search to.
 * @property maxResults Contains a limit on the number of suggestions that may be returned.
 * @property preferredSearchLocation The point location that you want to prioritize for the search,
 * unless the location cannot be matched.
 * @property searchArea The search area that will be used to filter results.
 */
public class SuggestParameters internal constructor(
    internal val coreSuggestParameters: CoreSuggestParameters
) {

    /**
     * Creates an instance of [SuggestParameters].
     */
    public constructor() : this(CoreSuggestParameters())

    /**
     * The list of categories that will be searched for the suggestion results. Results will be
     * found in any of the categories provided in this list.
     */
    public val categories: MutableList<String>
        get() {
            // The list is built from the core list on first read and cached, so edits made through
            // the returned list persist across reads.
            return _categories
                ?: coreSuggestParameters.categories.convertToPublic<String>().also {
                    _categories = it
                }
        }

    private var _categories: MutableListImpl<String>? = null

    /**
     * The country code to limit the search to. The country code uniquely specifies the country or
     * region to be searched.
     */
    public var countryCode: String
        get() = coreSuggestParameters.countryCode
        set(value) {
            coreSuggestParameters.countryCode = value
        }

    /**
     * Contains a limit on the number of suggestions that may be returned.
     */
    public var maxResults: Int
        get() = coreSuggestParameters.maxResults
        set(value) {
            coreSuggestParameters.maxResults = value
        }

    /**
     * The point location that you want to prioritize for the search, unless the location cannot be
     * matched.
     */
    public var preferredSearchLocation: Point? = null
        get() {
            // The wrapper built from the core point is cached. Setting null clears the cache, so
            // the next read rebuilds it from the core value.
            return field
                ?: Point.Factory.convertToPublic(coreSuggestParameters.preferredSearchLocation)
                    .also {
                        field = it
                    }
        }
        set(value) {
            // Caching the given point lets reads return that same instance rather than a new
            // wrapper.
            field = value
            coreSuggestParameters.preferredSearchLocation = value?.corePoint
        }
    /**
     * The search area that will be used to filter results.
     */
    public var searchArea: Geometry? = null
        get() {
            // As with preferredSearchLocation, the core geometry is wrapped on first read and
            // cached until the next set.
            return field
                ?: Geometry.Factory.convertToPublic(coreSuggestParameters.searchArea).also {
                    field = it
                }
        }
        set(value) {
            field = value
            // Null clears the core search area too.
            coreSuggestParameters.searchArea = value?.coreGeometry
        }

    /**
     * Lets internal code wrap an existing core object through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreSuggestParameters, SuggestParameters>(::SuggestParameters)
}
