package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreSuggestResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A single suggestion for geocoding that contains information needed for another geocode call.
 *
 * @property label The display label for the suggestion result.
 * @property isCollection Indicates if the suggestion result represents a collection of results.
 */
public class SuggestResult internal constructor(
    internal val coreSuggestResult: CoreSuggestResult
) {

    /**
     * The display label for the suggestion result.
     */
    public val label: String
        get() = coreSuggestResult.label

    /**
     * Indicates if the suggestion result represents a collection of results.
     */
    public val isCollection: Boolean
        get() = coreSuggestResult.isCollection

    /**
     * Wraps an existing core result through the internal constructor. Label and isCollection are
     * read from that core object on every access, not stored here.
     */
    internal object Factory : WrappingFactory<CoreSuggestResult, SuggestResult>(::SuggestResult)
}
