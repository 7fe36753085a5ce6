/*
 * Wraps a core unsupported form element as a public FormElement and, when addToCache is set,
 * registers the new wrapper in its factory's cache under that core object.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreUnsupportedFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class UnsupportedFormElement internal constructor(
    internal val coreUnsupportedFormElement: CoreUnsupportedFormElement,
    addToCache: Boolean
) : FormElement(coreUnsupportedFormElement) {

    init {
        if (addToCache) {
            Factory.cache(coreUnsupportedFormElement, this)
        }
    }

    internal object Factory :
        WrapperCachingFactory<CoreUnsupportedFormElement, UnsupportedFormElement>(::UnsupportedFormElement)
}
