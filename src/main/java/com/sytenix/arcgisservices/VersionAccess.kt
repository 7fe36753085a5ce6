package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreVersionAccess

/**
 * When a version is published, this specifies the access it has in the service.
 * Possible values include public, protected or private.
 */
public sealed class VersionAccess(internal val coreVersionAccess: CoreVersionAccess) {

    /**
     * Public Access.
     */
    public object Public : VersionAccess(CoreVersionAccess.PUBLIC)

    /**
     * Protected Access.
     */
    public object Protected : VersionAccess(CoreVersionAccess.PROTECTED)

    /**
     * Private Access.
     */
    public object Private : VersionAccess(CoreVersionAccess.PRIVATE)

    /**
     * There is no Unknown member, so every core value other than these three throws.
     */
    public object Factory {
        public fun convertToPublic(coreVersionAccess: CoreVersionAccess): VersionAccess =
            when (coreVersionAccess) {
                CoreVersionAccess.PUBLIC -> Public
                CoreVersionAccess.PROTECTED -> Protected
                CoreVersionAccess.PRIVATE -> Private
                else -> {
                    // Failing here keeps an unmapped access level from being reported as one of
                    // the three known ones.
                    throw IllegalStateException("Could not convert internal CoreVersionAccess enum value to public type.")
                }
            }
    }
}
