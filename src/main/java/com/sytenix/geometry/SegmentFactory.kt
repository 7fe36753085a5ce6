/*
 * Wraps a native segment in its public type by reading its type tag and handing it to the matching
 * per-type factory; a null input or an unmatched tag gives null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCubicBezierSegment
import com.sytenix.internal.jni.CoreEllipticArcSegment
import com.sytenix.internal.jni.CoreLineSegment
import com.sytenix.internal.jni.CoreSegment
import com.sytenix.internal.jni.CoreSegmentType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The factory class to convert from [CoreSegment] to public [Segment] type.
 */

public open class SegmentFactory internal constructor() : ArcGISFactory<CoreSegment, Segment>() {
  override fun convertToPublic(coreObject: CoreSegment?): Segment? {
    return coreObject?.let {
      when (it.objectType) {
        CoreSegmentType.LINESEGMENT -> {
          // The cast relies on the tag matching the object's class, and the !! makes a null result
          // from the delegate throw instead of being returned.
          LineSegment.Factory.convertToPublic(it as CoreLineSegment)!!
        }

        CoreSegmentType.CUBICBEZIERSEGMENT -> {
          CubicBezierSegment.Factory.convertToPublic(it as CoreCubicBezierSegment)!!
        }

        CoreSegmentType.ELLIPTICARCSEGMENT -> {
          EllipticArcSegment.Factory.convertToPublic(
            it as CoreEllipticArcSegment
          )!!
        }

        else -> {
          // UNKNOWN also lands here and returns null without an error report.
          null
        }
      }
    }
  }
}
