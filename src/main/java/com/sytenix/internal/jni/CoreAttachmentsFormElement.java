/*
 * Adds attachment operations and an is-editable change notification to a form element wrapper.
 * Attachment calls go straight to native functions with the element's handle, and their results
 * come back wrapped as a form attachment, an array, an input or a task. Registering a listener
 * stores it weakly, lazily creates a weak global reference helper, and keeps the native callback
 * handle. dispose and the finalizer unregister that callback before handing off to the base
 * class's disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAttachmentsFormElement extends CoreFormElement
{
    private static native long nativeAddAttachment(long handle, String name, String title, byte[] fileContent);
    private static native void nativeDeleteAttachment(long handle, long attachment);
    private static native long nativeFetchAttachmentsAsync(long handle);
    private static native long nativeGetAttachments(long handle);
    private static native long nativeGetInput(long handle);
    private static native boolean nativeGetIsEditable(long handle);
    private static native byte[] nativeGetKeyword(long handle);
    private static native long nativeSetIsEditableChangedCallback(long handle, long helperHandle);
    private static native void nativeDestroyAttachmentsFormElementIsEditableChangedCallback(long handle, long callbackHandle);

    /**
     * Adopts a nonzero handle; zero gives null. It destroys through CoreFormElement's static
     * native function because this class declares none of its own.
     */
    public static CoreAttachmentsFormElement createCoreAttachmentsFormElementFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreAttachmentsFormElement object = new CoreAttachmentsFormElement();

            if (object.mHandle != 0)
                CoreFormElement.nativeDestroy(object.mHandle);
            object.mHandle = handle;

            return object;
        }

        return null;
    }

    private void disposeCallbacks()
    {
        disposeIsEditableChangedCallback();
    }

    /**
     * Has its own disposed flag, so the callback is unregistered once, whichever of dispose or the
     * finalizer runs first.
     */
    private void disposeInner()
    {
        if (mDisposed.compareAndSet(false, true))
        {
            disposeCallbacks();
        }
    }

    /**
     * Acts only when a callback handle exists, then clears the handle and the listener so a repeat
     * call does nothing.
     */
    private void disposeIsEditableChangedCallback()
    {
        if (mIsEditableChangedCallbackHandle != 0)
        {
            nativeDestroyAttachmentsFormElementIsEditableChangedCallback(mHandle, mIsEditableChangedCallbackHandle);
            mIsEditableChangedCallbackHandle = 0;
            mIsEditableChangedCallbackListener = null;
        }
    }

    /**
     * Name and title go to native code as Java strings, while the file content goes as raw bytes;
     * the new attachment's handle is wrapped for the caller.
     */
    public CoreFormAttachment addAttachment(String name, String title, byte[] fileContent)
    {
        return CoreFormAttachment.createCoreFormAttachmentFromHandle(nativeAddAttachment(getHandle(), name, title, fileContent));
    }

    public void deleteAttachment(CoreFormAttachment attachment)
    {
        // A null attachment is passed to the native side as handle zero.
        nativeDeleteAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0);
    }

    @Override
    public void dispose()
    {
        // The callback is removed before the base disposal, so it is unregistered with the same
        // handle it was registered with. The finally runs the base disposal even if unregistering
        // throws.
        try
        {
           disposeInner();
        }
        finally
        {
            super.dispose();
        }
    }

    public CoreTask fetchAttachmentsAsync()
    {
        return CoreTask.createCoreTaskFromHandle(nativeFetchAttachmentsAsync(getHandle()));
    }

    @Override
    public void finalize() throws Throwable
    {
        try
        {
            disposeInner();
        }
        catch (Exception ex)
        {
            System.err.println("Error - exception thrown in finalizer of CoreAttachmentsFormElement.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public CoreArray getAttachments()
    {
        // The array's wrapper class comes from its native object type, so this may be a
        // CoreArrayObservable; the caller owns it.
        return CoreArray.createFromHandle(nativeGetAttachments(getHandle()));
    }

    public CoreAttachmentsFormInput getInput()
    {
        // The concrete input class is picked from the native object type by the input's own
        // dispatching factory.
        return CoreAttachmentsFormInput.createFromHandle(nativeGetInput(getHandle()));
    }

    public boolean getIsEditable()
    {
        return nativeGetIsEditable(getHandle());
    }

    public String getKeyword()
    {
        // A null byte array gives null; otherwise the bytes are decoded as UTF-8.
        byte[] bytes = nativeGetKeyword(getHandle());
        String string = bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
        return string;
    }

    /**
     * The value is a plain boolean, so nothing needs releasing when the weakly held listener is
     * gone and the event is dropped.
     */
    public void onIsEditableChanged(boolean value)
    {
        CoreIsEditableChangedCallbackListener listener = mIsEditableChangedCallbackListener != null ? mIsEditableChangedCallbackListener.get() : null;
        if (listener != null)
            listener.isEditableChanged(value);
    }

    /**
     * Removes any earlier registration first, so a new listener replaces the old one and null only
     * clears it. Only a weak reference is stored, so the caller must keep the listener reachable.
     */
    public void setIsEditableChangedCallback(CoreIsEditableChangedCallbackListener listener)
    {
        disposeIsEditableChangedCallback();
        if (listener != null)
        {
            mIsEditableChangedCallbackListener = new WeakReference<>(listener);

            if (mWeakGlobalReferenceHelper == 0)
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

            mIsEditableChangedCallbackHandle = nativeSetIsEditableChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private CoreAttachmentsFormElement()
    {
    }

    private WeakReference<CoreIsEditableChangedCallbackListener> mIsEditableChangedCallbackListener;
    private long mIsEditableChangedCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
