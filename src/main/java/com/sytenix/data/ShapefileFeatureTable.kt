package com.sytenix.data

import com.sytenix.internal.jni.CoreShapefileFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A feature table that is retrieved from a shapefile.
 */
public class ShapefileFeatureTable internal constructor(
  internal val coreShapefileFeatureTable: CoreShapefileFeatureTable,
  addToCache: Boolean
) :
  FeatureTable(
    coreShapefileFeatureTable,
    addToCache
  ){

  /**
   * Only the public constructor passes true. That registers this wrapper so the factory can map
   * this core table back to the same instance.
   */
  init {
    if (addToCache) {
      Factory.cache(coreShapefileFeatureTable, this)
    }
  }

  /**
   * Creates a feature table for the provided local shapefile.
   *
   * @param shapefilePath the path to the local shapefile
   */
  public constructor(shapefilePath: String) : this(
    CoreShapefileFeatureTable(shapefilePath),
    true
  )

  /**
   * Null until info is first read. After that, every read returns the same ShapefileInfo.
   */
  private var _info: ShapefileInfo? = null

  /**
   * The shapefile metadata.
   */
  public val info: ShapefileInfo
    get() = _info ?:
    ShapefileInfo.Factory.convertToPublic(coreShapefileFeatureTable.info)!!.also { _info = it }

  /**
   * The path to the shapefile.
   */
  public val path: String
    get() = coreShapefileFeatureTable.path

  /**
   * True if the spatial index is enabled.
   */
  public val spatialIndexEnabled: Boolean
    get() = coreShapefileFeatureTable.spatialIndexEnabled

  /**
   * Closes the shapefile.
   */
  public fun close() {
    coreShapefileFeatureTable.close()
  }

  internal object Factory :
    WrapperCachingFactory<CoreShapefileFeatureTable, ShapefileFeatureTable>(
      ::ShapefileFeatureTable
    )
}
