package com.sytenix.geometry

/**
 * Geometry Extend Options. Each option is a simple int, so the options can be combined and used
 * in a bitmask.
 */
public sealed class GeometryExtendOptions private constructor(
  internal val coreGeometryExtendOptions: Int
) {
  /**
   * Default extend options.
   */
  public object Default : GeometryExtendOptions(0)

  /**
   * Relocate the ends when extending.
   */
  public object RelocateEnds : GeometryExtendOptions(1)

  /**
   * Keep the end attributes when extending.
   */
  public object KeepEndAttributes : GeometryExtendOptions(2)

  /**
   * Discard the end attributes when extending.
   */
  public object NoEndAttributes : GeometryExtendOptions(4)

  /**
   * Do not extend from the start point.
   */
  public object DoNotExtendFromStartPoint : GeometryExtendOptions(8)

  /**
   * Do not extend from the end point.
   */
  public object DoNotExtendFromEndPoint : GeometryExtendOptions(16)

  internal object Factory {

    /**
     * Returns each option whose bits are all set in the mask. Bits that match no option are
     * dropped.
     */
    fun convertToPublic(
      coreEnumValues: Int
    ): MutableSet<GeometryExtendOptions> = mutableSetOf<GeometryExtendOptions>().apply {
      // Default has value 0, so its mask check is always true and every result contains Default.
      // For example, 5 gives {Default, RelocateEnds, NoEndAttributes}.
      if (Default.mask(coreEnumValues)) add(Default)
      if (RelocateEnds.mask(coreEnumValues)) add(RelocateEnds)
      if (KeepEndAttributes.mask(coreEnumValues)) add(KeepEndAttributes)
      if (NoEndAttributes.mask(coreEnumValues)) add(NoEndAttributes)
      if (DoNotExtendFromStartPoint.mask(coreEnumValues)) add(DoNotExtendFromStartPoint)
      if (DoNotExtendFromEndPoint.mask(coreEnumValues)) add(DoNotExtendFromEndPoint)
    }
  }

  // True when all bits of this option are set in [coreEnumValues].
  internal fun mask(coreEnumValues: Int): Boolean =
    (coreEnumValues and coreGeometryExtendOptions) == coreGeometryExtendOptions
}
