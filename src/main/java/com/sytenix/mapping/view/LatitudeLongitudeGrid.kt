/*
 * Wraps a core latitude/longitude grid and hands the same core object to the Grid base class. Its
 * labelFormat converts between core and public format values on every read and write, with no
 * caching.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLatitudeLongitudeGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A latitude/longitude grid.
 */
public class LatitudeLongitudeGrid internal constructor(
  internal val coreLatitudeLongitudeGrid: CoreLatitudeLongitudeGrid
) : Grid(coreLatitudeLongitudeGrid) {

  public constructor() : this(CoreLatitudeLongitudeGrid())

  /**
   * The format of the latitude/longitude grid labels.
   */
  public var labelFormat: LatitudeLongitudeGridLabelFormat
    get() = LatitudeLongitudeGridLabelFormat.Factory.convertToPublic(coreLatitudeLongitudeGrid.getLabelFormat())
    set(value) {
      // Only the wrapped core value is stored; reads map it back to the matching singleton format
      // object.
      coreLatitudeLongitudeGrid.setLabelFormat(value.coreLatitudeLongitudeGridLabelFormat)
    }

  internal object Factory :  WrappingFactory<CoreLatitudeLongitudeGrid, LatitudeLongitudeGrid>(::LatitudeLongitudeGrid)
}
