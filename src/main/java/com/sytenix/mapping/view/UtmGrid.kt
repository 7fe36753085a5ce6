/*
 * Wraps a native UTM grid as a public Grid, created either empty or around an existing native
 * object.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUTMGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Universal Transverse Mercator (UTM) [Grid].
 */
public class UtmGrid internal constructor(internal val coreUtmGrid: CoreUTMGrid) : Grid(coreUtmGrid) {
  public constructor() : this(CoreUTMGrid())

  internal object Factory : WrappingFactory<CoreUTMGrid, UtmGrid>(::UtmGrid)
}
