/*
 * Maps the core viewpoint-type enum onto two public singletons, Camera and LookAt, each keeping
 * its core value for conversion back. Factory.convertToPublic converts inbound core values and
 * hands every unmatched value, UNKNOWN included, to ErrorReporter.fail.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLViewpointType

import unnamed.ErrorReporter

/**
 * The KML viewpoint type.
 */
public sealed class KmlViewpointType(
    @get:JvmSynthetic
    internal val coreKmlViewpointType: CoreKMLViewpointType) {

    /**
     * A `<Camera>` viewpoint.
     */
    public object Camera : KmlViewpointType(CoreKMLViewpointType.CAMERA)

    /**
     * A `<LookAt>` viewpoint.
     */
    public object LookAt : KmlViewpointType(CoreKMLViewpointType.LOOKAT)

    public object Factory {
        public fun convertToPublic(coreKmlViewpointType: CoreKMLViewpointType): KmlViewpointType {
            return when (coreKmlViewpointType) {
                CoreKMLViewpointType.CAMERA -> Camera
                CoreKMLViewpointType.LOOKAT -> LookAt

                // UNKNOWN has its own branch, so its failure message differs from the catch-all
                // below, which handles any other core value.
                CoreKMLViewpointType.UNKNOWN -> {
                    ErrorReporter.fail("Could not convert internal KmlViewpointType value to public type.")
                }

                else -> {
                    ErrorReporter.fail("Could not convert internal CoreKMLViewpointType enum value to public type.")
                }
            }
        }
    }
}
