/*
 * Wraps a native offline map item info object behind a Java object that owns one native handle,
 * exposing its text fields plus tags and a thumbnail. An instance gets its handle either from
 * nativeCreate in the constructor or by adopting an existing one through the factory, and every
 * getter and setter then passes that handle to a static native method. Text comes back as UTF-8
 * byte arrays that are decoded here, while tags and thumbnails cross the boundary as handles of
 * other wrappers. close, dispose and the finalizer all go through one guarded release, so the
 * handle is destroyed at most once and then reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapItemInfo implements Closeable {

    // The handle will be reset to 0 when the object is closed or garbage collected.
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    // This AtomicBoolean makes sure we don't double dispose of the same handle
    private final AtomicBoolean mDisposed = new AtomicBoolean();

    // Methods
    private static native long nativeCreate();
    public static native void nativeDestroy(long handle);
    private static native byte[] nativeGetAccessInformation(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native byte[] nativeGetSnippet(long handle);
    private static native long nativeGetTags(long handle);
    private static native byte[] nativeGetTermsOfUse(long handle);
    private static native long nativeGetThumbnail(long handle);
    private static native byte[] nativeGetTitle(long handle);
    private static native void nativeSetAccessInformation(long handle, java.lang.String accessInformation);
    private static native void nativeSetDescription(long handle, java.lang.String description);
    private static native void nativeSetSnippet(long handle, java.lang.String snippet);
    private static native void nativeSetTags(long handle, long vectorHandle);
    private static native void nativeSetTermsOfUse(long handle, java.lang.String termsOfUse);
    private static native void nativeSetThumbnail(long handle, long imageHandle);
    private static native void nativeSetTitle(long handle, java.lang.String title);

    // Default constructor
    public CoreOfflineMapItemInfo()
    {
        // The native object is created here, so every instance built with this constructor owns a
        // live handle until it is disposed.
        mHandle = nativeCreate();
    }

    static {
        // Runs once when the class is initialized, which happens before the constructor or the
        // static factory can reach any native method of this class.
        ArcGISEnvironment.initialize();
    }

    // Factory method for constructing new Java object from an existing native object
    public static CoreOfflineMapItemInfo createCoreOfflineMapItemInfoFromHandle(long handle)
    {
        // A zero handle means there is no native object, so the factory gives null instead of a
        // wrapper; for example, passing 0 returns null.
        if (handle == 0)
            return null;
        // The default constructor has already created a native object of its own, which must be
        // destroyed before the given handle replaces it, or it would stay allocated with nothing
        // pointing to it.
        CoreOfflineMapItemInfo coreOfflineMapItemInfo = new CoreOfflineMapItemInfo();
        if (coreOfflineMapItemInfo.mHandle != 0)
            nativeDestroy(coreOfflineMapItemInfo.mHandle);
        // From here the wrapper holds the caller's handle, and disposeInner will destroy it on
        // dispose, close or finalization.
        coreOfflineMapItemInfo.mHandle = handle;
        return coreOfflineMapItemInfo;
    }

    private void disposeInner()
    {
        // compareAndSet lets only the first of close, dispose or the finalizer reach
        // nativeDestroy, even when they come from different threads; every later call does
        // nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            // A handle of 0 has no native object behind it, so nativeDestroy is skipped.
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            // After this, getHandle returns 0, and any accessor called later passes 0 to native
            // code.
            mHandle = 0;
        }
    }

    @Override public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override public void finalize() throws Throwable
    {
        try
        {
            // Uses the same guarded path as dispose, so an object that was already closed is not
            // destroyed a second time when it is collected.
            disposeInner();
        } catch (Exception e) {
            // An exception from the release is printed rather than rethrown, and super.finalize
            // still runs in the finally block.
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapItemInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // Native handle
    public long getHandle() {
        return mHandle;
    }

    public String getAccessInformation()
    {
        // Native text arrives as a UTF-8 byte array, and a null array becomes a null String rather
        // than an empty one; the other text getters follow the same rule.
        byte[] bytes = nativeGetAccessInformation(getHandle());
        if (bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        else
            return null;
    }

    public String getDescription()
    {
        byte[] bytes = nativeGetDescription(getHandle());
        if (bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        else
            return null;
    }

    public String getSnippet()
    {
        byte[] bytes = nativeGetSnippet(getHandle());
        if (bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        else
            return null;
    }

    public CoreVector getTags()
    {
        // The tags arrive as a native vector handle, which is wrapped through CoreVector's own
        // factory.
        long handle = nativeGetTags(getHandle());
        return CoreVector.createCoreVectorFromHandle(handle);
    }

    public String getTermsOfUse()
    {
        byte[] bytes = nativeGetTermsOfUse(getHandle());
        if (bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        else
            return null;
    }

    public CoreImage getThumbnail()
    {
        // The thumbnail arrives as an image handle, which is wrapped through CoreImage's factory.
        long handle = nativeGetThumbnail(getHandle());
        return CoreImage.createCoreImageFromHandle(handle);
    }

    public String getTitle()
    {
        byte[] bytes = nativeGetTitle(getHandle());
        if (bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        else
            return null;
    }

    public void setAccessInformation(String accessInformation)
    {
        // Setters pass the Java String straight to native code, unlike the getters, which decode
        // byte arrays on the Java side.
        nativeSetAccessInformation(getHandle(), accessInformation);
    }

    public void setDescription(String description)
    {
        nativeSetDescription(getHandle(), description);
    }

    public void setSnippet(String snippet)
    {
        nativeSetSnippet(getHandle(), snippet);
    }

    public void setTags(CoreVector tags)
    {
        // A null vector is sent as handle 0, and the caller's CoreVector is not disposed here.
        nativeSetTags(getHandle(), tags != null ? tags.getHandle() : 0L);
    }

    public void setTermsOfUse(String termsOfUse)
    {
        nativeSetTermsOfUse(getHandle(), termsOfUse);
    }

    public void setThumbnail(CoreImage thumbnail)
    {
        // A null image is sent as handle 0, the same mapping setTags uses.
        nativeSetThumbnail(getHandle(), thumbnail != null ? thumbnail.getHandle() : 0L);
    }

    public void setTitle(String title)
    {
        nativeSetTitle(getHandle(), title);
    }
}
