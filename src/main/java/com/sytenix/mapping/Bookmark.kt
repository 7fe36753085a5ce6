package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBookmark
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A bookmark is defined by a name and a viewpoint.
 */
public class Bookmark internal constructor(internal val coreBookmark: CoreBookmark) {

    /**
     * Creates a bookmark with the given name and viewpoint.
     *
     * @param name the name of the bookmark
     * @param viewpoint the viewpoint of the bookmark
     */
    public constructor(name: String = "", viewpoint: Viewpoint? = null): this(
        viewpoint?.let {
            // With a viewpoint, the core bookmark gets both the name and the viewpoint.
            CoreBookmark(name, it.coreViewpoint)
        }
            // Without a viewpoint, a default core bookmark is created and only its name is set.
            ?: CoreBookmark().apply {
                this.setName(name)
            }
    ) {
        // Cache the given viewpoint so the getter returns this same instance.
        _viewpoint = viewpoint
    }

    /**
     * Returns a new copy of this bookmark.
     */
    public fun clone(): Bookmark {
        // The !! throws if the factory gives back null for the cloned core.
        return Factory.convertToPublic(coreBookmark.clone())!!
    }

    /**
     * The name of the bookmark.
     */
    public var name: String
        get() = coreBookmark.name
        set(value) {
            coreBookmark.name = value
        }

    /**
     * The viewpoint of the bookmark.
     */
    public var viewpoint: Viewpoint?
        get() = _viewpoint ?: Viewpoint.Factory.convertToPublic(coreBookmark.viewpoint).also { _viewpoint = it }
        set(value) {
            _viewpoint = value
            // Null clears the viewpoint in the core as well as the cache.
            coreBookmark.viewpoint = value?.coreViewpoint
        }
    private var _viewpoint: Viewpoint? = null

    internal object Factory : WrappingFactory<CoreBookmark, Bookmark>(::Bookmark)
}
