package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapState

import unnamed.ErrorReporter

/**
 * The possible snap states.
 */
public sealed class SnapState(internal val coreSnapState: CoreSnapState) {

    /** The object snapped to a feature. */
    public data object SnappedToFeature : SnapState(CoreSnapState.SNAPPEDTOFEATURE)

    /** The object snapped to a geometry guide. */
    public data object SnappedToGeometryGuide : SnapState(CoreSnapState.SNAPPEDTOGEOMETRYGUIDE)

    /** The object does not snap to anything. */
    public data object Unsnapped : SnapState(CoreSnapState.UNSNAPPED)

    /**
     * A plain object rather than a WrappingFactory, because each state is a fixed singleton and
     * needs no per-instance wrapper.
     */
    internal object Factory {

        /** Converts [coreSnapState] to its public counterpart. */
        fun convertToPublic(coreSnapState: CoreSnapState): SnapState {
            // Each core value maps to its singleton; any other value fails instead of defaulting
            // to Unsnapped.
            return when (coreSnapState) {
                CoreSnapState.SNAPPEDTOFEATURE -> SnappedToFeature
                CoreSnapState.SNAPPEDTOGEOMETRYGUIDE -> SnappedToGeometryGuide
                CoreSnapState.UNSNAPPED -> Unsnapped
                else -> ErrorReporter.fail("Could not convert internal CoreSnapState enum value to public type.")
            }
        }
    }
}
