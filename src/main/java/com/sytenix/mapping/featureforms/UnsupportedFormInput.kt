/*
 * Wraps a core unsupported form input as a public FormInput, built through a plain
 * WrappingFactory, so no wrapper is registered in any cache here.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreUnsupportedFormInput
import com.sytenix.internal.wrapping.WrappingFactory

public class UnsupportedFormInput internal constructor(internal val coreUnsupportedFormInput: CoreUnsupportedFormInput) :
    FormInput(coreUnsupportedFormInput) {

    internal object Factory :
        WrappingFactory<CoreUnsupportedFormInput, UnsupportedFormInput>(::UnsupportedFormInput)
}
