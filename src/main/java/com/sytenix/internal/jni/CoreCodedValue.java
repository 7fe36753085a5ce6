/*
 * Wraps a native coded value handle and exposes its code, wrapped as a CoreElement, and its name,
 * decoded from UTF-8 bytes with null preserved. The handle factory gives the wrapper ownership of
 * the native object. Disposal through close, dispose or the finalizer releases it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreCodedValue  implements Closeable{



    /**
     * Handle 0 gives null instead of an empty wrapper.
     */
    public static CoreCodedValue createCoreCodedValueFromHandle(long handle) {
        if (handle == 0) return null;
        CoreCodedValue instance = new CoreCodedValue();
        if (instance.mHandle != 0) {
            nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }



    public static native void nativeDestroy(long handle);





    /**
     * Nothing is cached, so each call asks native code for the code handle again.
     */
    public CoreElement getCode() {
        return CoreElement.createCoreElementFromHandle(nativeGetCode(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * After this runs, mHandle is 0, so later getName or getCode calls pass 0 to native code.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0){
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
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCodedValue.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle(){
        return mHandle;
    }






    private static native long nativeGetCode(long codedValueHandle);

    private static native byte[] nativeGetName(long codedValueHandle);


    static {
        // Runs once at class initialization, before any native method here can be called.
        ArcGISEnvironment.initialize();
    }
}
