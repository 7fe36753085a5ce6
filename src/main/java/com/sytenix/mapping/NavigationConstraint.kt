package com.sytenix.mapping

import com.sytenix.internal.jni.CoreNavigationConstraint

/**
 * The navigation constraint of a scene.
 */
public sealed class NavigationConstraint(internal val coreNavigationConstraint: CoreNavigationConstraint) {

    /** Camera movement is not constrained. */
    public object None: NavigationConstraint(CoreNavigationConstraint.NONE)

    /** Prevents the camera from going below the surface. */
    public object StayAbove: NavigationConstraint(CoreNavigationConstraint.STAYABOVE)

    internal object Factory {
        /**
         * Converts an internal coreNavigationConstraint to the corresponding public type.
         */
        fun convertToPublic(coreNavigationConstraint: CoreNavigationConstraint): NavigationConstraint {
            // Each core value maps to one singleton object. A core value with no matching object
            // falls to the else branch and throws, so a new constraint needs both an object and a
            // branch here.
            return when (coreNavigationConstraint) {
                CoreNavigationConstraint.NONE -> None
                CoreNavigationConstraint.STAYABOVE -> StayAbove
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreNavigationConstraint enum value to public type.")
                }
            }
        }
    }
}
