package com.sytenix.data

import com.sytenix.internal.jni.CoreTransportationNetworkDataset
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A transportation network dataset stored in a [Geodatabase].
 */
public class TransportationNetworkDataset(
    internal val coreTransportationNetworkDataset: CoreTransportationNetworkDataset
) : GeodatabaseDataset by GeodatabaseDatasetImpl(coreTransportationNetworkDataset) {

    /**
     * The alias name of this dataset.
     */
    public val alias: String
        get() = coreTransportationNetworkDataset.alias

    /**
     * Wraps an existing core dataset; GeodatabaseDataset members are delegated to an
     * implementation over the same core object.
     */
    internal object Factory : WrappingFactory<CoreTransportationNetworkDataset, TransportationNetworkDataset>(
        creator = { TransportationNetworkDataset(it) }
    )
}
