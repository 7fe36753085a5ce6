/*
 * Wraps a native travel-mode object behind a long handle: each getter and setter passes mHandle to
 * a static native method. String results come back as UTF-8 bytes and are decoded here, vector
 * results are wrapped through CoreVector.createCoreVectorFromHandle, and the U-turn policy crosses
 * as an int mapped by CoreUTurnPolicy. The wrapper owns its native object, which is made by the
 * constructor or adopted by createCoreTravelModeFromHandle. That object is destroyed at most once,
 * by close, dispose or the finalizer. After disposal mHandle is 0, so later calls hand 0 to native
 * code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTravelMode implements Closeable {
	protected long mWeakGlobalReferenceHelper;

    /**
     * Makes disposal happen at most once, even when close, dispose and the finalizer all run or
     * race on different threads.
     */
    private final AtomicBoolean mDisposed;

    /**
     * Address of the native object; it becomes 0 after disposal, and every accessor reads it
     * through getHandle.
     */
    protected long mHandle;

    /**
     * Returns null for a 0 handle. Otherwise the constructor first builds a default native object,
     * which is destroyed at once so it does not leak. The wrapper then takes over the given handle
     * and destroys that one when disposed.
     */
    public static CoreTravelMode createCoreTravelModeFromHandle(long handle) {
            CoreTravelMode coreObject = null;
            if (0 != handle) {
                coreObject = new CoreTravelMode();
                //Dispose of the native object before overwriting it with the handle of the one to rebind to.
                long handleOfDefaultObject = coreObject.mHandle;
                if (0 != handleOfDefaultObject){
                    nativeDestroy(handleOfDefaultObject);
                }
                coreObject.mHandle = handle;           }
            return coreObject;
        }

    public CoreTravelMode() {
        mDisposed  = new AtomicBoolean(false);
        mHandle = nativeCreate();
    }

    private void disposeInner() {
        // compareAndSet lets exactly one caller through; a second dispose, or the finalizer after
        // an explicit close, does nothing.
        if (mDisposed.compareAndSet(false, true)) {
            long handle = getHandle();
            if(0 != handle) {
                nativeDestroy(handle);
            }
            // Cleared so later accessors pass 0 instead of the address of the destroyed object.
            mHandle = 0;
        }
    }

	@Override
    public void close() {
		dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Any Exception from disposal is logged and swallowed so super.finalize still runs in the
        // finally block; an already disposed wrapper skips the native call.
        try {
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTravelMode.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

	/**
	 * Native code returns a vector handle; a 0 becomes null, otherwise the returned wrapper
	 * destroys that handle when it is disposed.
	 */
	public CoreVector getAttributeParameterValues() {
    	long ret = nativeGetAttributeParameterValues(getHandle());
		CoreVector retObject = CoreVector.createCoreVectorFromHandle(ret);

		return retObject;
	}

	public String getDescription() {
    	// Native code returns UTF-8 bytes; a null array becomes a null String rather than an
    	// error.
    	byte[] searchNativeString = nativeGetDescription(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public String getDistanceAttributeName() {
    	byte[] searchNativeString = nativeGetDistanceAttributeName(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public long getHandle() {
    	return mHandle;
	}

	public String getImpedanceAttributeName() {
    	byte[] searchNativeString = nativeGetImpedanceAttributeName(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public String getName() {
    	byte[] searchNativeString = nativeGetName(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public double getOutputGeometryPrecision() {
    	double retValue = nativeGetOutputGeometryPrecision(getHandle());

		return retValue;
	}

	public CoreVector getRestrictionAttributeNames() {
    	long ret = nativeGetRestrictionAttributeNames(getHandle());
		CoreVector retObject = CoreVector.createCoreVectorFromHandle(ret);

		return retObject;
	}

	public String getTimeAttributeName() {
    	byte[] searchNativeString = nativeGetTimeAttributeName(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public String getType() {
    	byte[] searchNativeString = nativeGetType(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public CoreUTurnPolicy getUTurnPolicy() {
    	// An int that no CoreUTurnPolicy constant carries goes to ErrorReporter.throwUnsupported
    	// inside fromValue.
    	int ret = nativeGetUTurnPolicy(getHandle());
		CoreUTurnPolicy retObject = CoreUTurnPolicy.fromValue(ret);

		return retObject;
	}

	public boolean getUseHierarchy() {
    	boolean retValue = nativeGetUseHierarchy(getHandle());

		return retValue;
	}

	public void setAttributeParameterValues(CoreVector attributeParameterValues) {
    	// A null vector is sent as handle 0; only the handle crosses, so the Java wrapper passed
    	// in is not disposed here.
    	nativeSetAttributeParameterValues(getHandle(),  (null != attributeParameterValues ? attributeParameterValues.getHandle() : 0));

	}

	public void setDescription(String description) {
    	// The Java String goes straight to the native method; only the getters decode bytes on
    	// this side.
    	nativeSetDescription(getHandle(), description);

	}

	public void setDistanceAttributeName(String distanceAttributeName) {
    	nativeSetDistanceAttributeName(getHandle(), distanceAttributeName);

	}

	public void setImpedanceAttributeName(String impedanceAttributeName) {
    	nativeSetImpedanceAttributeName(getHandle(), impedanceAttributeName);

	}

	public void setName(String name) {
    	nativeSetName(getHandle(), name);

	}

	public void setOutputGeometryPrecision(double outputGeometryPrecision) {
    	nativeSetOutputGeometryPrecision(getHandle(), outputGeometryPrecision);

	}

	public void setRestrictionAttributeNames(CoreVector restrictionAttributeNames) {
    	nativeSetRestrictionAttributeNames(getHandle(),  (null != restrictionAttributeNames ? restrictionAttributeNames.getHandle() : 0));

	}

	public void setTimeAttributeName(String timeAttributeName) {
    	nativeSetTimeAttributeName(getHandle(), timeAttributeName);

	}

	public void setType(String type) {
    	nativeSetType(getHandle(), type);

	}

	public void setUTurnPolicy(CoreUTurnPolicy uTurnPolicy) {
    	// A null policy throws NullPointerException here, before any native call; otherwise the
    	// constant's int is sent, for example 3 for ALLOWEDATDEADENDSANDINTERSECTIONS.
    	nativeSetUTurnPolicy(getHandle(), uTurnPolicy.getValue());

	}

	public void setUseHierarchy(boolean useHierarchy) {
    	nativeSetUseHierarchy(getHandle(), useHierarchy);

	}

    /**
     * The natives are static and take only the handle, so a call made after disposal passes 0.
     */
    private static native long nativeGetAttributeParameterValues(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native byte[] nativeGetDistanceAttributeName(long handle);
    private static native byte[] nativeGetImpedanceAttributeName(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native double nativeGetOutputGeometryPrecision(long handle);
    private static native long nativeGetRestrictionAttributeNames(long handle);
    private static native byte[] nativeGetTimeAttributeName(long handle);
    private static native byte[] nativeGetType(long handle);
    private static native int nativeGetUTurnPolicy(long handle);
    private static native boolean nativeGetUseHierarchy(long handle);

    private static native void nativeSetAttributeParameterValues(long handle,  long attributeParameterValues);
    private static native void nativeSetDescription(long handle, String description);
    private static native void nativeSetDistanceAttributeName(long handle, String distanceAttributeName);
    private static native void nativeSetImpedanceAttributeName(long handle, String impedanceAttributeName);
    private static native void nativeSetName(long handle, String name);
    private static native void nativeSetOutputGeometryPrecision(long handle, double outputGeometryPrecision);
    private static native void nativeSetRestrictionAttributeNames(long handle,  long restrictionAttributeNames);
    private static native void nativeSetTimeAttributeName(long handle, String timeAttributeName);
    private static native void nativeSetType(long handle, String type);
    private static native void nativeSetUTurnPolicy(long handle, int uTurnPolicy);
    private static native void nativeSetUseHierarchy(long handle, boolean useHierarchy);

    private static native long nativeCreate();

    public static native void nativeDestroy(long handle);

    static {
            // Runs when the class is initialised, which happens before any of its static native
            // methods can be invoked from Java.
            ArcGISEnvironment.initialize();
        }
};
