package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDestinationTableRowFilter
import unnamed.ErrorReporter

/**
 * Supported options to download rows from destination tables.
 */
public sealed class DestinationTableRowFilter(internal val coreDestinationTableRowFilter: CoreDestinationTableRowFilter) {

    /**
     * Download all rows from destination tables in the preplanned map area.
     */
    public object All : DestinationTableRowFilter(CoreDestinationTableRowFilter.ALL)

    /**
     * Download rows related to feature selected in the preplanned map area.
     */
    public object RelatedOnly : DestinationTableRowFilter(CoreDestinationTableRowFilter.RELATEDONLY)

    /**
     * Maps each core value back to its shared singleton, so callers can compare results with All
     * or RelatedOnly by identity.
     */
    internal object Factory {
        fun convertToPublic(coreDestinationTableRowFilter: CoreDestinationTableRowFilter): DestinationTableRowFilter? =
            when (coreDestinationTableRowFilter) {
                CoreDestinationTableRowFilter.ALL -> All
                CoreDestinationTableRowFilter.RELATEDONLY -> RelatedOnly
                else -> {
                    // A core value with no public counterpart is reported and yields null instead
                    // of throwing.
                    ErrorReporter.report("Could not convert internal CoreDestinationTableRowFilter enum value " +
                            "to public type.")
                    null
                }
            }
    }
}
