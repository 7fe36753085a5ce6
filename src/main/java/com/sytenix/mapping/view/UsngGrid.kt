package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUSNGGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The U.S. National Grid (USNG) is a metric grid system, based on UTM (Universal Transverse
 * Mercator) grids, however instead of using dashes for numbered grid lines, it uses letters to
 * identify 100,000-meter grid squares.
 */
public class UsngGrid internal constructor(
  internal val coreUsngGrid: CoreUSNGGrid
) : Grid(coreUsngGrid) {
  /**
   * Builds a fresh core grid. The internal constructor instead wraps an existing one.
   */
  public constructor() : this(CoreUSNGGrid())

  /** Gets or sets the formatted label unit of a grid. */
  public var labelUnit: UsngGridLabelUnit
    get() = UsngGridLabelUnit.Factory.convertToPublic(coreUsngGrid.labelUnit)
    set(value) {
      // Stored only in the core grid, so the getter always reads back what was set here.
      coreUsngGrid.labelUnit = value.coreUsngGridLabelUnit
    }

  /**
   * Lets internal code wrap an existing core grid.
   */
  internal object Factory : WrappingFactory<CoreUSNGGrid, UsngGrid>(::UsngGrid)
}
