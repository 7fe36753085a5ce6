/*
 * Two singleton dataset types each hold their core enum value. Factory.convertToPublic maps a
 * CoreGeodatabaseDatasetType back to the singleton built with it and hands any other value to
 * ErrorReporter.fail.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreGeodatabaseDatasetType
import unnamed.ErrorReporter

/**
 * GeodatabaseDataset type.
 */
public sealed class GeodatabaseDatasetType(
    internal val coreGeodatabaseDatasetType: CoreGeodatabaseDatasetType
) {

    /**
     * Unknown dataset type
     */
    public object Unknown : GeodatabaseDatasetType(CoreGeodatabaseDatasetType.UNKNOWN)

    /**
     * Transportation network dataset
     */
    public object TransportationNetworkDataset :
        GeodatabaseDatasetType(CoreGeodatabaseDatasetType.TRANSPORTATIONNETWORKDATASET)

    internal object Factory {

        fun convertToPublic(
            coreGeodatabaseDatasetType: CoreGeodatabaseDatasetType
        ): GeodatabaseDatasetType {
            return when (coreGeodatabaseDatasetType) {
                CoreGeodatabaseDatasetType.UNKNOWN -> Unknown
                // For example, TRANSPORTATIONNETWORKDATASET returns TransportationNetworkDataset,
                // whose coreGeodatabaseDatasetType is that same value; GeodatabaseDatasetImpl.type
                // exposes its result through this call.
                CoreGeodatabaseDatasetType.TRANSPORTATIONNETWORKDATASET -> TransportationNetworkDataset
                else -> ErrorReporter.fail("Could not convert internal CoreGeodatabaseDatasetType enum value to public type.")
            }
        }
    }
}
