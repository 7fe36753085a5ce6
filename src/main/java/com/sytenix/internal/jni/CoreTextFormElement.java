/*
 * Wraps a native text form element handle, exposing its text and format and forwarding native
 * text-change events to a weakly held Java listener. A listener is registered by
 * setTextChangedCallback, which hands the native side a weak global reference helper for this
 * object, and events then arrive through onTextChanged. Disposal, whether from dispose or the
 * finalizer, releases the callback registration once and then hands over to the base class
 * disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTextFormElement extends CoreFormElement {
   // private constructor to be used by createCoreTextFormElementFromHandle.
   private CoreTextFormElement() {

   }

   /**
    * Nonzero while a native callback registration exists; reset to 0 when the registration is torn
    * down.
    */
   private long mTextChangedCallbackHandle;
   private WeakReference<CoreTextChangedCallbackListener> mTextChangedCallbackListener;
   /**
    * Guards disposeInner so the callback is torn down at most once when dispose and finalize both
    * run, or when threads race to dispose.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);


   public static CoreTextFormElement createCoreTextFormElementFromHandle(long handle) {
    if (handle == 0) {
        return null;
    }

    CoreTextFormElement object = new CoreTextFormElement();
    // Replaces any handle the base constructor may have set, destroying it first so it is not
    // leaked.
    if (object.mHandle != 0) {
        CoreFormElement.nativeDestroy(object.mHandle);
    }

    object.mHandle = handle;
    return object;
  }
  
  @Override
  public void dispose() {
    // Callback teardown uses mHandle, so it runs before base disposal; the finally still runs base
    // disposal if teardown throws.
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
     disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreTextFormElement.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  private void disposeCallbacks() {
    disposeTextChangedCallback();
  }

  private void disposeTextChangedCallback() {
     if (mTextChangedCallbackHandle != 0) {
      nativeDestroyTextFormElementTextChangedCallback(mHandle,  mTextChangedCallbackHandle);
      mTextChangedCallbackHandle = 0;
      mTextChangedCallbackListener = null;
    }
  }

  public CoreFormTextFormat getFormat() {
    return com.sytenix.internal.jni.CoreFormTextFormat.fromValue(nativeGetFormat(getHandle()));
  }

  public String getText() {
    byte[] val = nativeGetText(getHandle());
    String jniString = null;
    if (val != null) {
      jniString = new String(val, StandardCharsets.UTF_8);
    }
    return jniString;
  }

  /**
   * Receives UTF-8 bytes; they are decoded only when the weakly held listener is still alive,
   * otherwise the event is dropped.
   */
  public void onTextChanged(byte[] text) {
        CoreTextChangedCallbackListener callback = null;
    if (mTextChangedCallbackListener != null) {
          callback = mTextChangedCallbackListener.get();
        }
        if (callback != null) {
          String jniText;
          jniText = new String(text, StandardCharsets.UTF_8);
      
            callback.textChanged(jniText);
    }
  }

  public void setTextChangedCallback(CoreTextChangedCallbackListener callback) {
        
      // Any earlier registration is released first, so at most one is active, and passing null
      // just clears it.
      disposeTextChangedCallback();
    
          if (callback != null) {
           mTextChangedCallbackListener = new WeakReference<CoreTextChangedCallbackListener>(callback);
            // The helper is created once and then reused; the native side receives it rather than
            // the listener itself.
            if (mWeakGlobalReferenceHelper == 0) {
              mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTextChangedCallbackHandle = nativeSetTextChangedCallback(mHandle, mWeakGlobalReferenceHelper);
          }
   }

  private static native void nativeDestroyTextFormElementTextChangedCallback(long mHandle,  long mTextChangedCallbackHandle);

  private static native long nativeSetTextChangedCallback(long mHandle, long helperHandle);

  private static native byte[] nativeGetText(long handle);

  private static native int nativeGetFormat(long handle);
  }
