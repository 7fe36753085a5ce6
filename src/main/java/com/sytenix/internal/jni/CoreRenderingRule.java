/*
 * Wraps a native rendering rule addressed by the long handle in mHandle. It is built from a
 * CoreRenderingRuleInfo's handle or from a JSON string, or it adopts an existing handle through
 * the static factory. Getters pass the handle to static native methods and turn the returned
 * handles or UTF-8 bytes back into Java values. dispose, close and finalize all go through
 * disposeInner, which destroys the native object at most once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRenderingRule implements java.io.Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    public CoreRenderingRule(CoreRenderingRuleInfo renderingRuleInfo) {
        long renderingRuleInfoHandle = 0;
        // A null info is sent to native code as handle 0 rather than failing here.
        if (renderingRuleInfo != null) {
            renderingRuleInfoHandle = renderingRuleInfo.getHandle();
        }
        mHandle = nativeCreateWithRenderingRuleInfo(renderingRuleInfoHandle);
    }

    public CoreRenderingRule(String renderingRuleJSON) {
        mHandle = nativeCreateWithRenderingRuleJSON(renderingRuleJSON);
    }

    public static CoreRenderingRule createCoreRenderingRuleFromHandle(long rhs) {
        CoreRenderingRule returnValue;
        if (rhs != 0) {
            // The no-argument constructor leaves mHandle at 0, so the destroy branch is skipped
            // and the new wrapper simply takes over rhs. A zero rhs yields null instead of a
            // wrapper.
            returnValue = new CoreRenderingRule();
            if (returnValue.mHandle != 0)
                nativeDestroy(returnValue.mHandle);
            returnValue.mHandle = rhs;
        } else {
            returnValue = null;
        }
        return returnValue;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner()
    {
        // compareAndSet lets only the first of dispose, close or finalize reach nativeDestroy,
        // even across threads. Zeroing mHandle afterwards means any later getter passes 0 to
        // native code.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        try {
            disposeInner();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreRenderingRule.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    public CoreRenderingRuleInfo getRenderingRuleInfo() {
        // Each call builds a fresh CoreRenderingRuleInfo wrapper around the handle the native
        // getter returns, so each returned wrapper has its own dispose.
        return CoreRenderingRuleInfo.createCoreRenderingRuleInfoFromHandle(nativeGetRenderingRuleInfo(getHandle()));
    }

    public String getRenderingRuleJSON() {
        // Native bytes are decoded as UTF-8, and a null array comes back as a null String.
        byte[] byteArray = nativeGetRenderingRuleJSON(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreRenderingRule() {
    }

    private static native long nativeCreateWithRenderingRuleInfo(long renderingRuleInfo);

    private static native long nativeCreateWithRenderingRuleJSON(String renderingRuleJSON);

    public static native void nativeDestroy(long renderingRuleHandle);

    private static native long nativeGetRenderingRuleInfo(long handle);

    private static native byte[] nativeGetRenderingRuleJSON(long handle);

}
