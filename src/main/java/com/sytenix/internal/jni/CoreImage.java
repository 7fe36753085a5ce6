package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native image. It can be built from a file path, from encoded bytes, from raw pixels, or
 * from an existing handle by the factory.
 */
public class CoreImage implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Zero gives null. Otherwise the wrapper takes ownership of pHandle.
     */
    public static CoreImage createCoreImageFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreImage lInstance = new CoreImage();
            if (lInstance.mHandle != 0)
                nativeDestroy(lInstance.mHandle);
            lInstance.mHandle = pHandle;
            return lInstance;
        }
        else
            return null;
    }

    private void disposeInner() {
        // Only the first disposal destroys the handle. Repeated or concurrent calls do nothing.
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
    /**
    * Tests two images for equality. Note, Image does not override the default Object equality operators hashCode() and equals(); this method must be used to compare instances of Image.
    */
    public boolean equals(CoreImage other) {
        // A null argument is compared as handle 0 rather than dereferenced.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImage.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }


    /**
    * Image pixel data.
    */
    public byte[] getBuffer() {
        // Returns the raw pixel bytes. getEncodedBuffer returns the encoded form instead.
        return nativeGetBuffer(getHandle());
    }
    /**
    * Encoded image data.
    */
    public CoreByteArray getEncodedBuffer() {
        return CoreByteArray.createCoreByteArrayFromHandle(nativeGetEncodedBuffer(getHandle()));
    }
    /**
    * The image height in pixels.
    */
    public int getHeight() {
        return nativeGetHeight(getHandle());
    }
    /**
    * The image width in pixels.
    */
    public int getWidth() {
        return nativeGetWidth(getHandle());
    }

	private static native long nativeCreate(int width, int height, byte[] buffer);
	private static native long nativeCreateFromFile(String encodedData);
	private static native long nativeCreateWithBuffer(byte[] encodedData);
	private static native byte[] nativeGetBuffer(long pHandle);
	private static native long nativeGetEncodedBuffer(long pHandle);
	private static native int nativeGetHeight(long pHandle);
	private static native int nativeGetWidth(long pHandle);
	private static native boolean nativeEquals(long pHandle, long other);

    static { ArcGISEnvironment.initialize(); }

    public static native void nativeDestroy(long pHandle);

    /**
     * Leaves the handle at 0. The factory relies on this and assigns the real handle afterwards.
     */
    public CoreImage(){}
    /**
    * Creates a new instance of Image by loading pixel data from a file.
    */
    public CoreImage(String path) {
        // Whatever handle native code returns is stored unchecked. If it is 0, disposal skips
        // nativeDestroy.
        mHandle = nativeCreateFromFile(path);
    }
    /**
    * Creates a new instance of Image by decoding data from an encoded image.
    */
    public CoreImage(byte[] encodedData) {
        // The handle from decoding becomes owned by this instance and is released on dispose.
        mHandle = nativeCreateWithBuffer(encodedData);
    }
    /**
    * Creates a new instance of Image from raw pixels.
    */
    public CoreImage(int width, int height, byte[] buffer) {
        // width and height are in pixels and are passed to native code with the buffer unchanged.
        // The resulting handle is owned by this instance.
        mHandle = nativeCreate(width,height,buffer);
    }

}
