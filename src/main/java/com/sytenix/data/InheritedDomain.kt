/*
 * Wraps an inherited-domain core object as a public Domain subclass, keeping the typed core
 * reference.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreInheritedDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A type of domain that is inherited.
 *
 * @see Domain
 */
public class InheritedDomain: Domain {

    internal constructor(coreInheritedDomain: CoreInheritedDomain) : super(coreInheritedDomain) {
        this.coreInheritedDomain = coreInheritedDomain
    }

    /**
     * Typed handle for internal code, set once in the constructor.
     */
    internal val coreInheritedDomain: CoreInheritedDomain

    internal object Factory : WrappingFactory<CoreInheritedDomain, InheritedDomain>(::InheritedDomain)
}
