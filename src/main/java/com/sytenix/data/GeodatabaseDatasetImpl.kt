package com.sytenix.data

import com.sytenix.internal.jni.CoreGeodatabaseDataset
import com.sytenix.internal.jni.CoreGeodatabaseDatasetType

/**
 * Wraps a [CoreGeodatabaseDataset] as a [GeodatabaseDataset].
 */
internal class GeodatabaseDatasetImpl(
    coreGeodatabaseDataset: CoreGeodatabaseDataset
) : GeodatabaseDataset {
    /**
     * Internal CoreGeodatabaseDataset which is wrapped by this class.
     */
    internal val coreGeodatabaseDataset = coreGeodatabaseDataset

    /** Cached related geodatabase. */
    private var _geodatabase: Geodatabase? = null

    /**
     * The Geodatabase on which the dataset resides.
     */
    override val geodatabase: Geodatabase
        get() = _geodatabase
            ?: Geodatabase.Factory.convertToPublic(this.coreGeodatabaseDataset.geodatabase)!!
                .also { _geodatabase = it }

    /**
     * The dataset name.
     */
    override val name: String
        get() = this.coreGeodatabaseDataset.name

    /**
     * Type of this geodatabase dataset.
     */
    override val type: GeodatabaseDatasetType
        get() =
            GeodatabaseDatasetType.Factory.convertToPublic(this.coreGeodatabaseDataset.type)
}
