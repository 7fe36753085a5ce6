/*
 * Lets Kotlin code loop over a core query result's dynamic entities, with a wrapping factory to
 * build it and an iterator converted to public types.
 */
package com.sytenix.realtime

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/** An iterable result of the dynamic entities of a query.
 */
class DynamicEntityQueryResult internal constructor(
    internal val coreDynamicEntityQueryResult: CoreDynamicEntityQueryResult
) : Iterable<DynamicEntity> {

    /**
     * Builds public results from core ones through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreDynamicEntityQueryResult, DynamicEntityQueryResult>(
            ::DynamicEntityQueryResult
        )

    /**
     * Each call asks the core result for its iterator and converts items as they are read.
     */
    override fun iterator(): Iterator<DynamicEntity> =
        coreDynamicEntityQueryResult.iterator().convertToPublic()
}
