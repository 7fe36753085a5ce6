/*
 * Wraps a native id-info object with a numeric id, a name and a type code, and turns a raw handle
 * into the right wrapper class. createFromHandle reads the type code through nativeGetObjectType
 * and maps it with CoreIdInfoType.fromValue. It then hands the handle to the matching subclass
 * factory. That wrapper owns the handle from then on, and close, dispose or the finalizer release
 * it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreIdInfo implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static CoreIdInfo createCoreIdInfoFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreIdInfo lInstance = new CoreIdInfo();
            if (lInstance.mHandle != 0)
                nativeDestroy(lInstance.mHandle);
            lInstance.mHandle = pHandle;
            return lInstance;
        }
        else
            return null;
    }

    /**
     * Use this instead of createCoreIdInfoFromHandle when the handle may point to a subtype, since
     * that factory always builds a plain CoreIdInfo. Example: a handle whose type code is 2 comes
     * back as a CoreFeatureServiceLayerIdInfo.
     */
    public static CoreIdInfo createFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreIdInfoType lType = CoreIdInfoType.fromValue(nativeGetObjectType(pHandle));
            switch (lType) {
                case IDINFO:
                    return CoreIdInfo.createCoreIdInfoFromHandle(pHandle);
                case FEATURESERVICELAYERIDINFO:
                    return CoreFeatureServiceLayerIdInfo.createCoreFeatureServiceLayerIdInfoFromHandle(pHandle);
                case MAPSERVICELAYERIDINFO:
                    return CoreMapServiceLayerIdInfo.createCoreMapServiceLayerIdInfoFromHandle(pHandle);
                // Reached for UNKNOWN (code -1), because codes outside the enum are already
                // reported by fromValue through throwUnsupported. The handle is not wrapped here
                // and null is returned.
                default:
                    {
                        ErrorReporter.report(lType);
                        return null;
                    }
            }

        }
        else
            return null;
    }

    private void disposeInner() {
        // Only the caller that flips the flag goes on, so the native object is destroyed at most
        // once even if dispose and the finalizer race.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }
    /**
    * Ensures the native object referenced by the handle is properly disposed of.  */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIdInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }


    /**
    * Gets the identifier.
    */
    public long getId() {
        return nativeGetId(getHandle());
    }
    /**
    * Gets the name.
    */
    public String getName() {
        byte[] lBytes = nativeGetName(getHandle());
        String lString = lBytes != null ? new String(lBytes, StandardCharsets.UTF_8) : null;
        return lString;
    }
    /**
    * Gets the type of class that inherits from IdInfo.
    */
    public CoreIdInfoType getObjectType() {
        // Asks native code for the type code on every call rather than caching it.
        return CoreIdInfoType.fromValue(nativeGetObjectType(getHandle()));
    }
	private static native long nativeGetId(long pHandle);
	private static native byte[] nativeGetName(long pHandle);
	private static native int nativeGetObjectType(long pHandle);

    static { ArcGISEnvironment.initialize(); }

    public static native void nativeDestroy(long pHandle);}
