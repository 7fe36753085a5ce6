package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreGroupVisibilityMode

/**
 * Controls whether group visibility overrides sublayer visibility.
 */
public sealed class GroupVisibilityMode(
    internal val coreGroupVisibilityMode: CoreGroupVisibilityMode
) {
    /**
     * The group visibility has no effect on the visibility of its members.
     */
    public object Independent : GroupVisibilityMode(CoreGroupVisibilityMode.INDEPENDENT)

    /**
     * The visibility of the group's members is inherited from the group.
     */
    public object Inherited : GroupVisibilityMode(CoreGroupVisibilityMode.INHERITED)

    /**
     * Denotes that the visibility mode of this group is exclusive.
     */
    public object Exclusive : GroupVisibilityMode(CoreGroupVisibilityMode.EXCLUSIVE)

    internal object Factory {

        /**
         * Reverse of coreGroupVisibilityMode. Each core value maps to its single shared object, so
         * modes can be compared with == or matched in a when. An unrecognized core value throws
         * IllegalStateException.
         */
        fun convertToPublic(coreGroupVisibilityMode: CoreGroupVisibilityMode): GroupVisibilityMode {
            return when (coreGroupVisibilityMode) {
                CoreGroupVisibilityMode.INDEPENDENT -> Independent
                CoreGroupVisibilityMode.INHERITED -> Inherited
                CoreGroupVisibilityMode.EXCLUSIVE -> Exclusive
                else -> error("Could not convert internal CoreGroupVisibilityMode enum value to public type.")
            }
        }
    }
}
