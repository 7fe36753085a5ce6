/*
 * Folds a set of extend options into one bitmask by OR, so {RelocateEnds, NoEndAttributes} gives 5
 * and an empty set gives 0.
 */
package com.sytenix.geometry

internal val Set<GeometryExtendOptions>.coreGeometryExtendOptions: Int
  get() = fold(0) { int, option -> int or option.coreGeometryExtendOptions }
