/*
 * Owns one native filter handle, either created by the public constructor or adopted by the
 * factory. close, dispose or finalize releases it, and at most once. The getters and setters pass
 * that handle to native methods to read or change the where clause, geometry, output fields and
 * output spatial reference. They convert objects to handles (0 for null) and UTF-8 byte arrays to
 * Strings. After disposal the handle is 0, and any later call passes 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A filter for the data received from an ArcGISStreamService, by where clause, geometry, output fields and
 * output spatial reference.
 */
public class CoreArcGISStreamServiceFilter implements Closeable {

    static {
        // This runs before the first use of the class, so initialization comes before nativeCreate
        // and every other native call.
        ArcGISEnvironment.initialize();
    }

    // CoreArcGISStreamServiceFilter

    public CoreArcGISStreamServiceFilter() {

        // Each new filter creates its own native object, and this wrapper owns it until disposal.
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();
    // end

    // CoreObjectHandle methods.
    protected long mWeakGlobalReferenceHelper;

    public long getHandle() {
        return mHandle;
    }

    protected long mHandle;

    public static CoreArcGISStreamServiceFilter createCoreArcGISStreamServiceFilterFromHandle(long handle) {
        if (handle != 0) {
            // The public constructor runs nativeCreate, so a fresh native filter exists at this
            // point. It is destroyed at once and replaced by the given handle. With handle 0 the
            // method returns null without creating anything.
            CoreArcGISStreamServiceFilter newObject = new CoreArcGISStreamServiceFilter();
            long oldHandle = newObject.mHandle;
            if (oldHandle != 0) {
                nativeDestroy(oldHandle);
            }
            newObject.mHandle = handle;
            return newObject;
        } else {
            return null;
        }
    }
    // end

    // dispose/finalize


    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize through. So
        // nativeDestroy never runs twice for the same handle, even if those calls overlap across
        // threads.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getHandle returns 0, so code that reads the handle sees that the object
            // has been released.
            mHandle = 0;
        }
    }

    /**
     * Explicitly destroys the native resources owned by this instance of the class.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Explicitly destroys the native resources owned by this instance of the class.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * If close or dispose has already run, the flag is set and the disposal step does nothing. The
     * finally block makes sure Object's finalizer still runs when disposal throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISStreamServiceFilter.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public static native void nativeDestroy(long handle);
    // end

    // getGeometry
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));

    }

    private static native long nativeGetGeometry(long handle);
// end

    // getOutFields
    public CoreVector getOutFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOutFields(getHandle()));

    }

    private static native long nativeGetOutFields(long handle);
// end

    // getOutSpatialReference
    public CoreSpatialReference getOutSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutSpatialReference(getHandle()));

    }

    private static native long nativeGetOutSpatialReference(long handle);
// end

    // getWhereClause
    public String getWhereClause() {
        // The where clause is decoded from UTF-8, and a null array gives null.
        byte[] rawStr = nativeGetWhereClause(getHandle());
        if (rawStr != null) {
            return new String(rawStr, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetWhereClause(long handle);
// end

    // setGeometry
    public void setGeometry(CoreGeometry geometry) {
        // A null geometry is sent as handle 0, and setOutFields and setOutSpatialReference treat
        // null the same way.
        nativeSetGeometry(getHandle(), (geometry != null) ? geometry.getHandle() : 0 );

    }

    private static native void nativeSetGeometry(long handle, long geometry);
// end

    // setOutFields
    public void setOutFields(CoreVector outFields) {
        nativeSetOutFields(getHandle(), (outFields != null) ? outFields.getHandle() : 0 );

    }

    private static native void nativeSetOutFields(long handle, long outFields);
// end

    // setOutSpatialReference
    public void setOutSpatialReference(CoreSpatialReference outSpatialReference) {
        nativeSetOutSpatialReference(getHandle(), (outSpatialReference != null) ? outSpatialReference.getHandle() : 0 );

    }

    private static native void nativeSetOutSpatialReference(long handle, long outSpatialReference);
// end

    // setWhereClause
    public void setWhereClause(String whereClause) {
        // The clause goes to native code as a Java String, while getWhereClause reads it back as
        // UTF-8 bytes.
        nativeSetWhereClause(getHandle(), whereClause);

    }

    private static native void nativeSetWhereClause(long handle, String whereClause);
// end


}
