package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLevelOfDetail
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [LevelOfDetail] represents one level of a tiling scheme
 * for caching map or image tiles.
 */
public class LevelOfDetail internal constructor(internal val coreLevelOfDetail: CoreLevelOfDetail) {

  /**
   * Creates a new instance of [LevelOfDetail]
   */
  public constructor(
    level: Int,
    resolution: Double,
    scale: Double,
  ) : this(
    coreLevelOfDetail = CoreLevelOfDetail(
      level,
      resolution,
      scale
    )
  )

  /**
   * Identifier for the level.
   */
  public val level: Int
    get() = coreLevelOfDetail.level

  /**
   * The resolution (map units per pixel) for the level.
   */
  public val resolution: Double
    get() = coreLevelOfDetail.resolution

  /**
   * The map scale for the level.
   */
  public val scale: Double
    get() = coreLevelOfDetail.scale

  /**
   * Factory of [LevelOfDetail] that facilitates wrapping framework's internal
   * CoreLevelOfDetail with its public counterpart [LevelOfDetail].
   */
  internal object Factory : WrappingFactory<CoreLevelOfDetail, LevelOfDetail>(::LevelOfDetail)
}
