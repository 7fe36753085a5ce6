/*
 * Gives read-only access to labeling settings held by a native object: expression, placement,
 * scale range, text symbol, coded-value flag and where clause. Instances get a non-zero handle
 * only through createCoreLabelingInfoFromHandle, since the public constructor leaves the handle at
 * zero. Every getter passes the handle to a static native method and converts the result, decoding
 * byte arrays as UTF-8 or mapping codes through CoreLabelingPlacement. The handle is released at
 * most once, by close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Labeling settings backed by a native handle.
 *
 */
public class CoreLabelingInfo implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Leaves mHandle at zero, so calls on such an instance pass zero to native code.
     */
    public CoreLabelingInfo() {

    }

    public static native void nativeDestroy(long nativeHandle);

    /**
     * Because the constructor creates no native object, the destroy branch does not fire here. The
     * wrapper simply takes ownership of a non-zero handle, and a zero handle gives null.
     */
    public static CoreLabelingInfo createCoreLabelingInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreLabelingInfo value = new CoreLabelingInfo();
            if (value.mHandle != 0) {
                CoreLabelingInfo.nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
            return value;
        } else {
            return null;
        }
    }

    private void disposeInner() {
        // Only the first successful compareAndSet destroys the handle, so repeated or concurrent
        // disposal is harmless.
        boolean disposed = mDisposed.compareAndSet(false, true);
        if (disposed) {
            if (getHandle() != 0) {
                CoreLabelingInfo.nativeDestroy(getHandle());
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
        try {
            try {
                disposeInner();
            } catch (Exception e) {
                System.err.println("Error - exception thrown in finalizer of CoreLabelingInfo.\n" + e.getMessage());
                e.printStackTrace();
            }
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    private static native byte[] nativeGetLabelExpression(long nativeHandle);

    public String getLabelExpression() {
        byte[] bytes = nativeGetLabelExpression(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        return null;
    }

    private static native int nativeGetLabelPlacement(long nativeHandle);

    /**
     * @return {@link CoreLabelingPlacement}
     */
    public CoreLabelingPlacement getLabelPlacement() {
        // The native code is mapped through a linear search that also accepts -2 for AUTOMATIC and
        // -1 for UNKNOWN.
        return CoreLabelingPlacement.fromValue(nativeGetLabelPlacement(getHandle()));
    }

    private static native double nativeGetMaxScale(long nativeHandle);

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    private static native double nativeGetMinScale(long nativeHandle);

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    private static native long nativeGetSymbol(long nativeHandle);

    /**
     * The symbol used for the label, as a {@link CoreTextSymbol}.
     *
     */
    public CoreTextSymbol getSymbol() {
        return CoreTextSymbol.createCoreTextSymbolFromHandle(nativeGetSymbol(getHandle()));
    }

    private static native boolean nativeGetUseCodedValues(long nativeHandle);

    public boolean getUseCodedValues() {
        return nativeGetUseCodedValues(getHandle());
    }

    private static native byte[] nativeGetWhere(long nativeHandle);

    public String getWhere() {
        byte[] bytes = nativeGetWhere(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        return null;
    }
}
