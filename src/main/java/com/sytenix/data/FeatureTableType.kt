package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureTableType
import unnamed.ErrorReporter

/**
 * Contains an enumeration of feature table types.
 */
public sealed class FeatureTableType(internal val coreFeatureTableType: CoreFeatureTableType) {
    /** A feature layer table with unknown type. */
    public object Unknown : FeatureTableType(CoreFeatureTableType.UNKNOWN)

    /** A base feature table. */
    public object FeatureTable : FeatureTableType(CoreFeatureTableType.FEATURETABLE)

    /** A feature service table. */
    public object ServiceFeatureTable : FeatureTableType(CoreFeatureTableType.SERVICEFEATURETABLE)

    /** A feature class table in a geodatabase or mobile geodatabase. */
    public object GeodatabaseFeatureTable : FeatureTableType(CoreFeatureTableType.GEODATABASEFEATURETABLE)

    /** A feature collection table. */
    public object FeatureCollectionTable : FeatureTableType(CoreFeatureTableType.FEATURECOLLECTIONTABLE)

    /** A shapefile table. */
    public object ShapefileFeatureTable : FeatureTableType(CoreFeatureTableType.SHAPEFILEFEATURETABLE)

    /** A table of features in a GeoPackage. */
    public object GeoPackageFeatureTable : FeatureTableType(CoreFeatureTableType.GEOPACKAGEFEATURETABLE)

    /** A table of features served from a Web Feature service. */
    public object WfsFeatureTable : FeatureTableType(CoreFeatureTableType.WFSFEATURETABLE)

    /** A table of features served from an OGC API - Feature service. */
    public object OgcFeatureCollectionTable : FeatureTableType(CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE)

    /**
     * Maps each core value back to its singleton object, so a given core value always yields the
     * same instance and `==` or `===` comparison works. A new case added to the sealed class also
     * needs a branch here, or it falls through to `else`.
     */
    internal object Factory {
        /**
         * Creates a public [FeatureTableType] from an internal [CoreFeatureTableType],
         * reporting an error and returning null if the type cannot be mapped.
         */
        fun convertToPublic(coreFeatureTableType: CoreFeatureTableType): FeatureTableType? {
            // The `when` is exhaustive only through `else`, so core values added later compile
            // without change and end up in the null path.
            return when(coreFeatureTableType) {
                CoreFeatureTableType.UNKNOWN -> Unknown
                CoreFeatureTableType.FEATURETABLE -> FeatureTable
                CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable
                CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable
                CoreFeatureTableType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable
                CoreFeatureTableType.SHAPEFILEFEATURETABLE -> ShapefileFeatureTable
                CoreFeatureTableType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable
                CoreFeatureTableType.WFSFEATURETABLE -> WfsFeatureTable
                CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable
                else -> {
                    // An unmapped value is reported and gives null instead of throwing, so every
                    // caller has to handle a null result.
                    ErrorReporter.reportError("Could not convert internal CoreFeatureTableType enum value to public type.")
                    return null
                }
            }
        }
    }
}
