/*
 * Static gateway to native coordinate transformation lookups. Each method turns its wrapper
 * arguments into raw handles, calls a native function, and wraps the returned handle or bytes back
 * into Java objects. Single lookups come back as a CoreDatumTransformation and suitability-ordered
 * lookups as a CoreArray. Each kind has three overloads: one adds an area of interest, and the
 * next also adds a flag to ignore vertical components. The projection engine directory is read and
 * written through the same native layer. No Java state is kept, and the static initializer sets up
 * the environment before any native call here.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Container for transformations.
 */
public class CoreTransformationCatalog {

    /**
     * Native code returns the path as raw bytes, which are decoded here as UTF-8. A null byte
     * array yields null rather than an empty string.
     */
    public static String getProjectionEngineDirectory() {
        byte[] retval = nativeGetProjectionEngineDirectory();
        if (retval != null) {
            return new String(retval, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * A null source or target is sent as handle 0, so the native side, not Java, decides how a
     * missing spatial reference is handled. The returned handle goes to
     * CoreDatumTransformation.createFromHandle unchanged.
     */
    public static CoreDatumTransformation getTransformation(CoreSpatialReference source, CoreSpatialReference target) {
        return CoreDatumTransformation.createFromHandle(nativeGetTransformation(
                source != null ? source.getHandle() : 0,
                target != null ? target.getHandle() : 0
            ));
    }

    public static CoreDatumTransformation getTransformationWithAreaOfInterest(CoreSpatialReference source, CoreSpatialReference target, CoreEnvelope areaOfInterest) {
        return CoreDatumTransformation.createFromHandle(nativeGetTransformationWithAreaOfInterest(
                source != null ? source.getHandle() : 0,
                target != null ? target.getHandle() : 0,
                areaOfInterest != null ? areaOfInterest.getHandle() : 0
            ));
    }

    public static CoreDatumTransformation getTransformationWithAreaOfInterestAndIgnoreVertical(CoreSpatialReference source, CoreSpatialReference target, CoreEnvelope areaOfInterest, boolean ignoreVertical) {
        return CoreDatumTransformation.createFromHandle(nativeGetTransformationWithAreaOfInterestAndIgnoreVertical(
                source != null ? source.getHandle() : 0,
                target != null ? target.getHandle() : 0,
                areaOfInterest != null ? areaOfInterest.getHandle() : 0,
                ignoreVertical
            ));
    }

    /**
     * Uses the same null-to-0 mapping as the single lookups, but the native result is a handle to
     * a list, wrapped as a CoreArray.
     */
    public static CoreArray getTransformationsBySuitability(CoreSpatialReference source, CoreSpatialReference target) {
        return CoreArray.createFromHandle(nativeGetTransformationsBySuitability(
                source != null ? source.getHandle() : 0,
                target != null ? target.getHandle() : 0
            ));
    }

    public static CoreArray getTransformationsBySuitabilityWithAreaOfInterest(CoreSpatialReference source, CoreSpatialReference target, CoreEnvelope areaOfInterest) {
        return CoreArray.createFromHandle(nativeGetTransformationsBySuitabilityWithAreaOfInterest(
                source != null ? source.getHandle() : 0,
                target != null ? target.getHandle() : 0,
                areaOfInterest != null ? areaOfInterest.getHandle() : 0
            ));
    }

    public static CoreArray getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(CoreSpatialReference source, CoreSpatialReference target, CoreEnvelope areaOfInterest, boolean ignoreVertical) {
        return CoreArray.createFromHandle(nativeGetTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(
                source != null ? source.getHandle() : 0,
                target != null ? target.getHandle() : 0,
                areaOfInterest != null ? areaOfInterest.getHandle() : 0,
                ignoreVertical
            ));
    }

    /**
     * The path is passed as a Java String, whereas the getter receives UTF-8 bytes.
     */
    public static void setProjectionEngineDirectory(String file) {
        nativeSetProjectionEngineDirectory(file);
    }

    private static native byte[] nativeGetProjectionEngineDirectory();
    private static native long nativeGetTransformation(long source, long target);
    private static native long nativeGetTransformationWithAreaOfInterest(long source, long target, long areaOfInterest);
    private static native long nativeGetTransformationWithAreaOfInterestAndIgnoreVertical(long source, long target, long areaOfInterest, boolean ignoreVertical);
    private static native long nativeGetTransformationsBySuitability(long source, long target);
    private static native long nativeGetTransformationsBySuitabilityWithAreaOfInterest(long source, long target, long areaOfInterest);
    private static native long nativeGetTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(long source, long target, long areaOfInterest, boolean ignoreVertical);
    private static native void nativeSetProjectionEngineDirectory(String file);

    static {
        // Runs once when the class is first initialized, which the JVM guarantees happens before
        // any static method here, native or not, is invoked.
        ArcGISEnvironment.initialize();
    }
}
