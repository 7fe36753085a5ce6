/*
 * Wraps a native unit behind a long handle and turns native units into the matching wrapper
 * subclass. fromWKID asks native code for a unit by WKID. createFromHandle then reads the native
 * object type and hands the handle to the angular, area or linear unit factory. The constructor
 * makes no native object, so a fresh CoreUnit holds handle 0 until a factory sets one. Disposal
 * runs at most once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreUnit implements Closeable {

	protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed;

    protected long mHandle;

    /**
     * Builds a plain CoreUnit, not a subclass. Because the constructor leaves mHandle at 0, the
     * default-object destroy is skipped and the handle is simply adopted. Returns null for 0.
     */
    public static CoreUnit createCoreUnitFromHandle(long handle) {
            CoreUnit coreObject = null;
            if (0 != handle) {
                coreObject = new CoreUnit();
                //Dispose of the native object before overwriting it with the handle of the one to rebind to.
                long handleOfDefaultObject = coreObject.mHandle;
                if (0 != handleOfDefaultObject){
                    nativeDestroy(handleOfDefaultObject);
                }
                coreObject.mHandle = handle;           }
            return coreObject;
        }

	/**
	 * A 0 from native code yields null. Otherwise createFromHandle picks the subclass; for
	 * example, a handle whose type reads LINEARUNIT becomes a CoreLinearUnit.
	 */
	public static CoreUnit fromWKID(int wkid) {
    	long ret = nativeFromWKID(wkid);
		CoreUnit retObject = createFromHandle(ret);

		return retObject;
	}

    /**
     * No native object is created here, so mHandle keeps its default 0 until a factory assigns
     * one.
     */
    public CoreUnit() {
        mDisposed  = new AtomicBoolean(false);
    }

    private void disposeInner() {
        // Only the first caller passes compareAndSet; the 0 check covers a wrapper that never
        // received a handle.
        if (mDisposed.compareAndSet(false, true)) {
            long handle = getHandle();
            if(0 != handle) {
                nativeDestroy(handle);
            }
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
        // Exceptions from disposal are logged and swallowed so super.finalize still runs.
        try {
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUnit.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

	public String getAbbreviation() {
    	byte[] searchNativeString = nativeGetAbbreviation(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public String getDisplayName() {
    	byte[] searchNativeString = nativeGetDisplayName(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public long getHandle() {
    	return mHandle;
	}

	public String getName() {
    	byte[] searchNativeString = nativeGetName(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	// Builds the subclass matching the native object's unit type.
	static public CoreUnit createFromHandle(long handle) {
        CoreUnit retUnit = null;
        if (0 != handle) {
            // The type is read from native code before any wrapper exists. An int that no
            // CoreUnitType constant carries goes to ErrorReporter.throwUnsupported inside
            // fromValue.
            CoreUnitType objectType = CoreUnitType.fromValue(nativeGetObjectType(handle));

            // Each case hands the handle to a subclass factory, and the resulting wrapper destroys
            // it on dispose; nothing here destroys it.
            switch (objectType) {
                case ANGULARUNIT:
                    retUnit = CoreAngularUnit.createCoreAngularUnitFromHandle(handle);
                    break;
                case AREAUNIT:
                    retUnit = CoreAreaUnit.createCoreAreaUnitFromHandle(handle);
                    break;
                case LINEARUNIT:
                    retUnit = CoreLinearUnit.createCoreLinearUnitFromHandle(handle);
                    break;
                // Any other type goes to ErrorReporter.reportUnhandled, and null is returned if
                // that call returns.
                default:
                    ErrorReporter.reportUnhandled(objectType);
            }
        }
        return retUnit;
    }


	public CoreUnitType getObjectType() {
    	int ret = nativeGetObjectType(getHandle());
		// Uses the same int-to-enum mapping as createFromHandle, so an unknown type goes to
		// ErrorReporter.throwUnsupported.
		CoreUnitType retObject = CoreUnitType.fromValue(ret);

		return retObject;
	}

	public String getPluralDisplayName() {
    	byte[] searchNativeString = nativeGetPluralDisplayName(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public int getWKID() {
    	int retValue = nativeGetWKID(getHandle());

		return retValue;
	}

    private static native byte[] nativeGetAbbreviation(long handle);
    private static native byte[] nativeGetDisplayName(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native byte[] nativeGetPluralDisplayName(long handle);
    private static native int nativeGetWKID(long handle);

    private static native long nativeFromWKID(int wkid);

    public static native void nativeDestroy(long handle);

    static {
            // Runs on class initialisation, before any static native method here, including
            // nativeFromWKID, can be invoked from Java.
            ArcGISEnvironment.initialize();
        }
};
