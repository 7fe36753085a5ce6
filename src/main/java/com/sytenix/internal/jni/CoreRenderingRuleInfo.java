/*
 * Wraps a native rendering rule info object that is created from a rule name or adopted from a
 * handle, and exposes its name, description and help text. Each text getter calls a static native
 * method with mHandle and decodes the returned bytes as UTF-8, passing null through unchanged.
 * CoreRenderingRule.getRenderingRuleInfo builds instances through the handle factory. Disposal
 * through close, dispose or finalize destroys the native object once and leaves mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRenderingRuleInfo implements java.io.Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    public CoreRenderingRuleInfo(String renderingRuleName) {
        mHandle = nativeCreateWithName(renderingRuleName);
    }

    public static CoreRenderingRuleInfo createCoreRenderingRuleInfoFromHandle(long rhs) {
        CoreRenderingRuleInfo returnValue;
        if (rhs != 0) {
            // A fresh instance starts with mHandle at 0, so no native object is destroyed before
            // rhs is adopted. A zero rhs returns null rather than an empty wrapper.
            returnValue = new CoreRenderingRuleInfo();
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
        // The atomic flag makes disposal idempotent: a second dispose, or a finalize after close,
        // finds the flag already set and skips nativeDestroy.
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
        // An exception thrown during disposal is printed to System.err rather than propagated, and
        // super.finalize still runs in the finally block.
        try {
            disposeInner();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreRenderingRuleInfo.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public String getDescription() {
        // A null byte array from native code yields null. Otherwise the bytes are decoded as
        // UTF-8, and getHelp and getName follow the same rule.
        byte[] byteArray = nativeGetDescription(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getHelp() {
        byte[] byteArray = nativeGetHelp(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getName() {
        byte[] byteArray = nativeGetName(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    public CoreRenderingRuleInfo() {
    }

    private static native long nativeCreateWithName(String name);

    public static native void nativeDestroy(long renderingRuleInfoHandle);

    private static native byte[] nativeGetDescription(long handle);

    private static native byte[] nativeGetHelp(long handle);

    private static native byte[] nativeGetName(long handle);

}
