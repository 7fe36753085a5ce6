package com.sytenix.data

/**
 * A dataset that resides in a [Geodatabase], such as a transportation network.
 */
public interface GeodatabaseDataset {

    /**
     * The Geodatabase on which the dataset resides.
     */
    public val geodatabase: Geodatabase

    /**
     * The dataset name.
     */
    public val name: String

    /**
     * Type of this geodatabase dataset.
     */
    public val type: GeodatabaseDatasetType
}
