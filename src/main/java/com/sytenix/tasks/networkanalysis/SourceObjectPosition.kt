/*
 * Wraps a CoreSourceObjectPosition so that source index, object id and position are read and
 * written straight through to the core object. Nothing is cached here, so each getter returns the
 * core's current value and each setter changes the shared core instance.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreSourceObjectPosition
import com.sytenix.internal.wrapping.WrappingFactory

public class SourceObjectPosition internal constructor(
    internal val coreSourceObjectPosition: CoreSourceObjectPosition
) {

    /**
     * The sourceOid argument becomes the sourceObjectId property.
     */
    public constructor(sourceIndex: Int, sourceOid: Long, position: Double) : this(
        CoreSourceObjectPosition(sourceIndex, sourceOid, position)
    )

    public var position: Double
        get() = coreSourceObjectPosition.position
        set(value) {
            coreSourceObjectPosition.position = value
        }

    public var sourceIndex: Int
        get() = coreSourceObjectPosition.sourceIndex
        set(value) {
            coreSourceObjectPosition.sourceIndex = value
        }

    public var sourceObjectId: Long
        get() = coreSourceObjectPosition.sourceObjectId
        set(value) {
            coreSourceObjectPosition.sourceObjectId = value
        }

    internal object Factory : WrappingFactory<CoreSourceObjectPosition, SourceObjectPosition>(::SourceObjectPosition)
}
