/*
 * Concrete FeatureLayer built from a feature table, an item, or an item plus a layer id. Each of
 * these constructors creates a new native layer and also stores its source object.
 */
package com.sytenix.mapping.layers

import com.sytenix.data.FeatureTable
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.mapping.Item

internal class FeatureLayerImpl : FeatureLayer {
    constructor(featureTable: FeatureTable) : this(
        CoreFeatureLayer(featureTable.coreFeatureTable),
        true
    ) {
        this._featureTable = featureTable
    }

    /**
     * Wraps an existing native layer and passes on the caller's cache flag, while the other three
     * constructors always pass true.
     */
    constructor(coreFeatureLayer: CoreFeatureLayer, addToCache: Boolean) : super(
        coreFeatureLayer,
        addToCache
    )

    constructor(item: Item) : this(CoreFeatureLayer(item.coreItem), true) {
        this._item = item
    }

    constructor(item: Item, layerId: Long) : this(
        CoreFeatureLayer(
            item.coreItem,
            layerId
        ), true
    ) {
        this._item = item
    }
}
