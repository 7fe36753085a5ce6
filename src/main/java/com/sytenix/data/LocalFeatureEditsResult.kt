/*
 * Presents a core collection of local feature edits as an Iterable of public LocalFeatureEdit
 * objects, converting each element during iteration.
 */
package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLocalFeatureEditsResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a collection of locally edited features.
 *
 * @see com.sytenix.data.LocalFeatureEdit
 */
public class LocalFeatureEditsResult internal constructor(
    internal val coreLocalFeatureEditsResult: CoreLocalFeatureEditsResult
) : Iterable<LocalFeatureEdit> {
    /**
     * Each call requests a new iterator from the core result and wraps it.
     */
    public override fun iterator(): Iterator<LocalFeatureEdit> =
        coreLocalFeatureEditsResult.iterator().convertToPublic()

    internal object Factory : WrappingFactory<CoreLocalFeatureEditsResult, LocalFeatureEditsResult>(
        ::LocalFeatureEditsResult
    )
}
