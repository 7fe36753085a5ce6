package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGroupFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A group form element represents a group of related elements in a form.
 */
public class GroupFormElement internal constructor(
    internal val coreGroupFormElement: CoreGroupFormElement,
    addToCache: Boolean
) : FormElement(coreGroupFormElement) {

    /**
     * The constructor reference lets the factory build a wrapper from a core element. It passes
     * its own `addToCache` choice.
     */
    internal object Factory : WrapperCachingFactory<
        CoreGroupFormElement,
        GroupFormElement
    >(::GroupFormElement)

    /**
     * The cache registration is skipped when `addToCache` is false. In that case the wrapper is
     * built without being stored under its core element.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGroupFormElement, this)
        }
    }

    /** The elements contained within this group element. */
    public val elements: List<FormElement>
        get() = coreGroupFormElement.elements.convertToPublic()

    /**
     * The defined initial state of the group element.
     */
    public val initialState: FormGroupState
        get() = FormGroupState.Factory.convertToPublic(coreGroupFormElement.initialState)!!
}
