package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native worldview. Static factories return predefined regions, and the constructor builds
 * one from a code.
 */
public class CoreWorldview implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreWorldview() {
    }

    /**
     * Returns null for a zero handle, so every static region factory can also return null.
     */
    public static CoreWorldview createCoreWorldviewFromHandle(long handle) {
        CoreWorldview newObj = null;
        if (handle != 0) {
            newObj = new CoreWorldview();
            if (newObj.mHandle != 0) {
                nativeDestroy(newObj.mHandle);
            }
            newObj.mHandle = handle;
        }
        return newObj;
    }

    /**
     * The code string is passed unchanged; the Java side does not validate it.
     */
    public CoreWorldview(String code) {
        mHandle = nativeCreateWithCode(code);
    }

    private void disposeInner()
    {
        // Only the first disposal call destroys the handle, so close, dispose and the finalizer
        // can all run safely in any order.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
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
            disposeInner();
        }
        catch (Exception e) {
            // Exceptions are printed rather than rethrown, so super.finalize still runs.
            System.err.println("Error - exception thrown in finalizer of CoreWorldview.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    private static native long  nativeChina();
    private static native long  nativeCreateWithCode(String code);
    public static native void nativeDestroy(long handle);
    private static native byte[]  nativeGetCode(long handle);
    private static native byte[]  nativeGetDisplayName(long handle);
    private static native long  nativeIndia();
    private static native long  nativeIsrael();
    private static native long  nativeJapan();
    private static native long  nativeMorocco();
    private static native long  nativePakistan();
    private static native long  nativeSouthKorea();
    private static native long  nativeUnitedArabEmirates();
    private static native long  nativeUnitedStatesOfAmerica();
    private static native long  nativeVietnam();

    public long getHandle()
    {
        return mHandle;
    }



    /**
     * Returns a worldview representing the region and languages of China.
     */
    public static CoreWorldview china() {
        // Each call creates a separate Java wrapper for the handle native code returns, and that
        // wrapper owns the handle.
        return CoreWorldview.createCoreWorldviewFromHandle(nativeChina());
    }



    /**
     * Null bytes give null; otherwise the code is decoded as UTF-8.
     */
    public String getCode() {
        String value = null;
        byte[] binaryValue = nativeGetCode(getHandle());
        if (binaryValue != null) {
            value = new String(binaryValue, StandardCharsets.UTF_8);
        }
        return value;
    }



    /**
     * Same decoding rule as getCode.
     */
    public String getDisplayName() {
        String value = null;
        byte[] binaryValue = nativeGetDisplayName(getHandle());
        if (binaryValue != null) {
            value = new String(binaryValue, StandardCharsets.UTF_8);
        }
        return value;
    }



    /**
     * Returns a worldview representing the region and languages of India.
     */
    public static CoreWorldview india() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeIndia());
    }



    /**
     * Returns a worldview representing the region and languages of Israel.
     */
    public static CoreWorldview israel() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeIsrael());
    }



    /**
     * Returns a worldview representing the region and languages of Japan.
     */
    public static CoreWorldview japan() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeJapan());
    }



    /**
     * Returns a worldview representing the region and languages of Morocco.
     */
    public static CoreWorldview morocco() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeMorocco());
    }



    /**
     * Returns a worldview representing the region and languages of Pakistan.
     */
    public static CoreWorldview pakistan() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativePakistan());
    }



    /**
     * Returns a worldview representing the region and languages of South Korea.
     */
    public static CoreWorldview southKorea() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeSouthKorea());
    }



    /**
     * Returns a worldview representing the region and languages of the United Arab Emirates.
     */
    public static CoreWorldview unitedArabEmirates() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeUnitedArabEmirates());
    }



    /**
     * Returns a worldview representing the region and languages of the United States of
     * America.
     */
    public static CoreWorldview unitedStatesOfAmerica() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeUnitedStatesOfAmerica());
    }



    /**
     * Returns a worldview representing the region and languages of Vietnam.
     */
    public static CoreWorldview vietnam() {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeVietnam());
    }

}
