package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreMapServiceCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This is a read-only view of a map service's capabilities. Every flag is read from
 * coreMapServiceCapabilities on each access, and nothing is cached here.
 */
public class MapServiceCapabilities internal constructor(internal val coreMapServiceCapabilities: CoreMapServiceCapabilities) {

  /** A Boolean indicating whether the caller can use the Query operation.*/
  public val supportsQuery: Boolean
    get() = coreMapServiceCapabilities.supportsQuery

  /** A Boolean indicating whether the caller can access the source data (geodatabases). */
  public val supportsData: Boolean
    get() = coreMapServiceCapabilities.supportsData

  /** A Boolean indicating whether the service supports extracting a map image. */
  public val supportsMap: Boolean
    get() = coreMapServiceCapabilities.supportsMap

  /** A Boolean indicating whether the service supports serving a tile map. */
  public val supportsTilemap: Boolean
    get() = coreMapServiceCapabilities.supportsTilemap

  /** A Boolean indicating whether the service is only serving cached tiles. */
  public val supportsTilesOnly: Boolean
    get() = coreMapServiceCapabilities.supportsTilesOnly

  /**
   * Builds the public wrapper from a core instance through the internal constructor.
   */
  internal object Factory : WrappingFactory<CoreMapServiceCapabilities, MapServiceCapabilities>(
    ::MapServiceCapabilities
  )
}
