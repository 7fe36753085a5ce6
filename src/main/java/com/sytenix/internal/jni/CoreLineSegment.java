/*
 * Builds native line segments from two points, from 2D or 3D coordinates, or from a start point,
 * an angle and a length, each optionally with a spatial reference. Every public constructor calls
 * super and then stores the handle returned by its native create call.
 * createCoreLineSegmentFromHandle instead adopts an existing handle and returns null for zero, and
 * createLineAtAngleFromStartPoint goes through that factory. Null point or spatial-reference
 * arguments are passed to native code as handle zero.
 */
package com.sytenix.internal.jni;

/**
 *A LineSegment is a 1-dimensional line with associated x, y and z values.
 *
 */
public class CoreLineSegment extends CoreSegment
{

    /**
     * Used only by the handle factory, which sets mHandle after construction.
     */
    private CoreLineSegment() {}

    /**
     * The segment takes over the given handle rather than copying it.
     */
    public static CoreLineSegment createCoreLineSegmentFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLineSegment returnValue = new CoreLineSegment();

            // Dispose of the current handle.
            long previousHandle = returnValue.getHandle();
            if (previousHandle != 0)
                CoreSegment.nativeDestroy(previousHandle);
            returnValue.mHandle = handle;
            return returnValue;
        }
        else
            return null;

    }

    private static native long nativeCreate( long start, long end );
    public CoreLineSegment(CorePoint start, CorePoint end) {
        super();
        long start_handle = (start != null ? start.getHandle() : 0);
        long end_handle = (end != null ? end.getHandle() : 0);
        mHandle = nativeCreate(start_handle, end_handle);
    }

    private static native long nativeCreateLineAtAngleFromStartPoint( long start, double angleInDegreesCC_EN, double length );
    /**
     * Unlike the constructors, this factory path returns null when native creation gives handle
     * zero. The angle and length are passed through unchanged.
     */
    public static CoreLineSegment createLineAtAngleFromStartPoint(CorePoint start, double angleInDegreesCC_EN, double length) {
        long start_handle = (start != null ? start.getHandle() : 0);
        long handle_ = nativeCreateLineAtAngleFromStartPoint(start_handle, angleInDegreesCC_EN, length);
        CoreLineSegment return_ = createCoreLineSegmentFromHandle(handle_);
        return return_;
    }

    private static native long nativeCreateWithSpatialReference( long start, long end, long spatialReference );
    /**
     * A null spatial reference is sent as zero alongside the two point handles.
     */
    public CoreLineSegment(CorePoint start, CorePoint end, CoreSpatialReference spatialReference) {
        super();
        long start_handle = (start != null ? start.getHandle() : 0);
        long end_handle = (end != null ? end.getHandle() : 0);
        long spatialReference_handle = (spatialReference != null ? spatialReference.getHandle() : 0);
        mHandle = nativeCreateWithSpatialReference(start_handle, end_handle, spatialReference_handle);
    }

    private static native long nativeCreateWithXY( double startX, double startY, double endX, double endY );
    /**
     * The two-dimensional coordinate form: the coordinates go straight to native code with no
     * spatial reference.
     */
    public CoreLineSegment(double startX, double startY, double endX, double endY) {
        super();
        mHandle = nativeCreateWithXY(startX, startY, endX, endY);
    }

    private static native long nativeCreateWithXYSpatialReference( double startX, double startY, double endX, double endY, long spatialReference );
    public CoreLineSegment(double startX, double startY, double endX, double endY, CoreSpatialReference spatialReference) {
        super();
        long spatialReference_handle = (spatialReference != null ? spatialReference.getHandle() : 0);
        mHandle = nativeCreateWithXYSpatialReference(startX, startY, endX, endY, spatialReference_handle);
    }

    private static native long nativeCreateWithXYZ( double startX, double startY, double startZ, double endX, double endY, double endZ );
    /**
     * The three-dimensional form, which includes z values for both ends and no spatial reference.
     */
    public CoreLineSegment(double startX, double startY, double startZ, double endX, double endY, double endZ) {
        super();
        mHandle = nativeCreateWithXYZ(startX, startY, startZ, endX, endY, endZ);
    }

    private static native long nativeCreateWithXYZSpatialReference( double startX, double startY, double startZ, double endX, double endY, double endZ, long spatialReference );
    /**
     * Same as the XYZ form with a spatial reference handle appended; null is sent as zero.
     */
    public CoreLineSegment(double startX, double startY, double startZ, double endX, double endY, double endZ, CoreSpatialReference spatialReference) {
        super();
        long spatialReference_handle = (spatialReference != null ? spatialReference.getHandle() : 0);
        mHandle = nativeCreateWithXYZSpatialReference(startX, startY, startZ, endX, endY, endZ, spatialReference_handle);
    }

}
