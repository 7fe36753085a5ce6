package com.sytenix.raster

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMosaicRule
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.Viewpoint

/**
 * Describes how a raster is composited from the sources in the mosaic dataset.
 */
public class MosaicRule(
    internal val coreMosaicRule: CoreMosaicRule
) {

    /**
     * These cache the public wrappers so repeated reads return the same instance. Null means not
     * fetched yet, so a null conversion result is fetched again on the next read.
     */
    private var _itemRenderingRule: RenderingRule? = null
    private var _rasterIds: MutableListImpl<Long>? = null
    private var _lockRasterIds: MutableListImpl<Long>? = null
    private var _viewpoint: Viewpoint? = null

    /**
     * Starts from a new core rule. The other constructor wraps an existing one, for example
     * through Factory.
     */
    public constructor() : this(CoreMosaicRule())

    /**
     * The rendering rule applied to every item during mosaic.
     */
    public var itemRenderingRule: RenderingRule?
        set(value) {
            // Updates the cache and the core rule together so the getter does not refetch a stale
            // value. Setting null clears both.
            _itemRenderingRule = value
            coreMosaicRule.itemRenderingRule = value?.coreRenderingRule
        }
        get() {
            if (_itemRenderingRule == null) {
                _itemRenderingRule = RenderingRule.Factory.convertToPublic(coreMosaicRule.itemRenderingRule)
            }
            return _itemRenderingRule
        }

    /**
     * The lock raster IDs for a mosaic.
     */
    public val lockRasterIds: List<Long> get() {
        if (_lockRasterIds == null) {
            // Fetched from the core rule on first read only. Later reads return this same list
            // instance.
            _lockRasterIds = coreMosaicRule.lockRasterIds.convertToPublic()
        }
        return _lockRasterIds!!
    }

    /**
     * The mosaic method.
     */
    public var mosaicMethod: MosaicMethod
        set(value) {
            // Not cached. Every read converts the core value again, which is cheap because the
            // public values are singletons.
            coreMosaicRule.mosaicMethod = value.coreMosaicMethod
        }
        get() = MosaicMethod.Factory.convertToPublic(coreMosaicRule.mosaicMethod)

    /**
     * The mosaic operation.
     */
    public var mosaicOperation: MosaicOperation
        set(value) {
            coreMosaicRule.mosaicOperation = value.coreMosaicOperation
        }
        get() = MosaicOperation.Factory.convertToPublic(coreMosaicRule.mosaicOperation)

    /**
     * The raster IDs for a mosaic.
     */
    public val rasterIds: List<Long> get() {
        if (_rasterIds == null) {
            _rasterIds = coreMosaicRule.rasterIds.convertToPublic()
        }
        return _rasterIds!!
    }

    /**
     * The sort field.
     */
    public var sortField: String
        set(value) {
            coreMosaicRule.sortField = value
        }
        get() = coreMosaicRule.sortField

    /**
     * The sort value.
     */
    public var sortValue: String
        set(value) {
            coreMosaicRule.sortValue = value
        }
        get() = coreMosaicRule.sortValue

    /**
     * The viewpoint.
     */
    public var viewpoint: Viewpoint?
        get() {
            if (_viewpoint == null) {
                _viewpoint = Viewpoint.Factory.convertToPublic(coreMosaicRule.viewpoint)
            }
            return _viewpoint
        }
        set(value) {
            // Kept in step with the core rule, as itemRenderingRule is. Null clears both.
            _viewpoint = value
            coreMosaicRule.viewpoint = value?.coreViewpoint
        }

    /**
     * The WHERE clause for querying the mosaic dataset.
     */
    public var whereClause: String
        set(value) {
            coreMosaicRule.whereClause = value
        }
        get() = coreMosaicRule.whereClause

    /**
     * Whether the selected rasters are sorted in ascending order.
     */
    public var isAscending: Boolean
        set(value) {
            coreMosaicRule.isAscending = value
        }
        get() = coreMosaicRule.isAscending

    internal object Factory : WrappingFactory<CoreMosaicRule, MosaicRule>(::MosaicRule)
}
