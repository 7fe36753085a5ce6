package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGridType
import unnamed.ErrorReporter

/**
 * Represents the different coordinate grid systems that are supported.
 */
public sealed class GridType(internal val coreGridType: CoreGridType) {

  internal object Factory {
    /**
     * Maps each core value to its singleton. A core value with no case here is reported and yields
     * null, so callers must allow for a null result instead of assuming every core grid type has a
     * public counterpart.
     */
    fun convertToPublic(coreGridType: CoreGridType): GridType? = when (coreGridType) {
      CoreGridType.LATITUDELONGITUDEGRID -> LatitudeLongitudeGrid
      CoreGridType.UTMGRID -> UtmGrid
      CoreGridType.MGRSGRID -> MgrsGrid
      CoreGridType.USNGGRID -> UsngGrid
      CoreGridType.UNKNOWN -> Unknown
      else -> {
        ErrorReporter.reportError("Could not convert internal CoreGridType enum value to public type.")
        null
      }
    }
  }

  /**
   * Unknown grid type.
   */
  public object Unknown : GridType(CoreGridType.UNKNOWN)

  /**
   * Latitude - Longitude grid.
   */
  public object LatitudeLongitudeGrid : GridType(CoreGridType.LATITUDELONGITUDEGRID)

  /**
   * Universal Transverse Mercator grid.
   */
  public object UtmGrid : GridType(CoreGridType.UTMGRID)

  /**
   * Military Grid Referencing System grid.
   */
  public object MgrsGrid : GridType(CoreGridType.MGRSGRID)

  /**
   * United States National Grid.
   */
  public object UsngGrid : GridType(CoreGridType.USNGGRID)
}
