/*
 * Turns a CoreFeatureTable into the public FeatureTable subclass that matches its objectType. Each
 * known subtype is cast and handed to that subclass's own Factory. Plain feature tables go through
 * the inherited caching factory, which is built with the FeatureTableImpl constructor.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureCollectionTable
import com.sytenix.internal.jni.CoreFeatureTable
import com.sytenix.internal.jni.CoreFeatureTableType
import com.sytenix.internal.jni.CoreGeoPackageFeatureTable
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.jni.CoreOGCFeatureCollectionTable
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.jni.CoreShapefileFeatureTable
import com.sytenix.internal.jni.CoreWFSFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

internal open class FeatureTableFactory : WrapperCachingFactory<CoreFeatureTable, FeatureTable>(
  ::FeatureTableImpl
) {
  /**
   * Null input gives null, and an objectType with no branch also gives null. Each subtype branch
   * asserts with !! that its factory returned a non-null table.
   */
  override fun convertToPublic(coreObject: CoreFeatureTable?): FeatureTable? {
    if (coreObject == null) return null
    return when (coreObject.objectType) {
      // Each cast relies on objectType matching the core object's actual class, and a mismatch
      // would throw ClassCastException.
      CoreFeatureTableType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(coreObject as CoreFeatureCollectionTable)!!
      // Only the FEATURETABLE case takes the inherited WrapperCachingFactory path.
      CoreFeatureTableType.FEATURETABLE -> super.convertToPublic(coreObject)
      CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(coreObject as CoreGeodatabaseFeatureTable)!!
      CoreFeatureTableType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(coreObject as CoreGeoPackageFeatureTable)!!
      CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(coreObject as CoreOGCFeatureCollectionTable)!!
      CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(coreObject as CoreServiceFeatureTable)!!
      CoreFeatureTableType.SHAPEFILEFEATURETABLE -> ShapefileFeatureTable.Factory.convertToPublic(coreObject as CoreShapefileFeatureTable)!!
      CoreFeatureTableType.WFSFEATURETABLE -> WfsFeatureTable.Factory.convertToPublic(coreObject as CoreWFSFeatureTable)!!
      else -> null
    }
  }
}
