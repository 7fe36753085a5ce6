/*
 * Wraps a native platform-helpers object behind a long handle and lets Java code register three
 * listeners: application locale, date-time conversion and number conversion. Their native
 * callbacks come back through the public on* methods. Each set*Callback call keeps its listener in
 * a WeakReference, creates the shared weak-global-reference helper on first use, and records the
 * native callback handle it gets back. The on* methods wrap the incoming handles as Java objects
 * and pass them to the live listener, or dispose them if the listener is gone. dispose, close and
 * the finalizer all lead to disposeInner, which tears down the callbacks, then the helper, then
 * the native object, once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePlatformHelpersProvider implements Closeable {
  /**
   * Guards disposeInner so native teardown runs once, even if close and the finalizer both reach
   * it, possibly on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object handle; 0 means there is none, which is also the state after disposal.
   */
  protected long mHandle;

  /**
   * Handle returned when the locale callback was registered with native code; 0 means no callback
   * is registered, and the dispose* methods test for that value.
   */
  private long mApplicationLocaleCallbackHandle;
  private long mConvertDateTimeCallbackHandle;
  private long mConvertNumberCallbackHandle;

  /**
   * Created lazily by the first set*Callback call with a non-null listener and then shared by all
   * three callbacks; it is released only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  static { ArcGISEnvironment.initialize(); }

  // @constructors


  public CorePlatformHelpersProvider() {
    // The no-argument constructor always allocates a native object, so
    // createCorePlatformHelpersProviderFromHandle has to destroy it before adopting another
    // handle.
    mHandle = nativeCreate();
  }

  // @instance_creators
  public static CorePlatformHelpersProvider createCorePlatformHelpersProviderFromHandle(long handle) {
    // A zero handle yields null rather than a wrapper around nothing.
    if(handle == 0) {
      return null;
    }
    CorePlatformHelpersProvider result_ = new CorePlatformHelpersProvider();
    // The constructor has just made a fresh native object; destroying it here keeps it from
    // leaking when the field is overwritten with the adopted handle.
    if(result_.mHandle != 0) {
      nativeDestroy(result_.mHandle);
    }
    result_.mHandle = handle;

    return result_;
  }

  /**
   * Unregisters on the native side using both this object's handle and the callback handle, so it
   * must run while mHandle is still valid; dropping the listener reference makes later
   * onApplicationLocale calls take the dispose branch.
   */
  private void disposeApplicationLocaleCallback() {
    if(mApplicationLocaleCallbackHandle != 0) {
      nativeDestroyPlatformHelpersProviderApplicationLocaleCallback(mHandle, mApplicationLocaleCallbackHandle);
      mApplicationLocaleCallbackHandle = 0;
      mApplicationLocaleCallbackListener = null;
    }
  }
  /**
   * Runs before the native object is destroyed, since each callback teardown passes mHandle.
   */
  private void disposeCallbacks() {
    disposeApplicationLocaleCallback();
    disposeConvertDateTimeCallback();
    disposeConvertNumberCallback();
  }

  private void disposeConvertDateTimeCallback() {
    if(mConvertDateTimeCallbackHandle != 0) {
      nativeDestroyPlatformHelpersProviderConvertDateTimeCallback(mHandle, mConvertDateTimeCallbackHandle);
      mConvertDateTimeCallbackHandle = 0;
      mConvertDateTimeCallbackListener = null;
    }
  }

  private void disposeConvertNumberCallback() {
    if(mConvertNumberCallbackHandle != 0) {
      nativeDestroyPlatformHelpersProviderConvertNumberCallback(mHandle, mConvertNumberCallbackHandle);
      mConvertNumberCallbackHandle = 0;
      mConvertNumberCallbackListener = null;
    }
  }

  /**
   * Order matters: callbacks first, then the helper, then the native object, and finally mHandle
   * is zeroed so a later getHandle returns 0.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if(mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if(getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // clear the reference after disposal
      mHandle = 0;
    }
  }

  // @methods
  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    // An exception during finalization is printed rather than thrown, and super.finalize runs
    // either way.
    try {
      disposeInner();
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CorePlatformHelpersProvider.\n" + exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  // @getters
  public long getHandle() {
    return mHandle;
  }

  public void onApplicationLocale(long callbackResult)
  {
    // A zero result handle gives a null arg0, which is passed to the listener as is.
    CoreElementReference arg0 = CoreElementReference.createCoreElementReferenceFromHandle(callbackResult);

    // The field is read once into a local, so a concurrent re-registration cannot change it
    // between the null check and get.
    WeakReference<CoreApplicationLocaleCallbackListener> weakListener = mApplicationLocaleCallbackListener;
    CoreApplicationLocaleCallbackListener listener = weakListener != null ? weakListener.get() : null;
    // When a listener exists, the wrapped object is handed to it and not disposed here; otherwise
    // nothing holds it, so it is disposed to release the native side.
    if (listener != null) {
        listener.applicationLocale(arg0);
    }
    else {
      if (arg0 != null) {
        arg0.dispose();
      }
    }
  }

  public void onConvertDateTime(long callbackResult, int format, long referenceHandle)
  {
    CoreDateTime arg0 = CoreDateTime.createCoreDateTimeFromHandle(callbackResult);
    CoreElementReference arg2 = CoreElementReference.createCoreElementReferenceFromHandle(referenceHandle);

    WeakReference<CoreConvertDateTimeCallbackListener> weakListener = mConvertDateTimeCallbackListener;
    CoreConvertDateTimeCallbackListener listener = weakListener != null ? weakListener.get() : null;
    if (listener != null) {
        // The raw format int is mapped through CoreDateTimeFormat.fromValue before the call.
        listener.convertDateTime(arg0, CoreDateTimeFormat.fromValue(format), arg2);
    }
    else {
      // With no live listener, both wrapped arguments are disposed; either may be null if its
      // handle was 0.
      if (arg0 != null) {
        arg0.dispose();
      }
      if (arg2 != null) {
        arg2.dispose();
      }
    }
  }

  public void onConvertNumber(double number, int numericType, boolean isPositive, boolean isExponentialPositive, long referenceHandle)
  {
    CoreElementReference arg4 = CoreElementReference.createCoreElementReferenceFromHandle(referenceHandle);

    WeakReference<CoreConvertNumberCallbackListener> weakListener = mConvertNumberCallbackListener;
    CoreConvertNumberCallbackListener listener = weakListener != null ? weakListener.get() : null;
    if (listener != null) {
        // The number and the flags are primitives and pass through unchanged; only the reference
        // handle needs wrapping and, when there is no listener, disposing.
        listener.convertNumber(number, numericType, isPositive, isExponentialPositive, arg4);
    }
    else {
      if (arg4 != null) {
        arg4.dispose();
      }
    }
  }

  // @native_methods
  private static native long nativeCreate();
  private static native void nativeDestroyPlatformHelpersProviderApplicationLocaleCallback(long thisHandle, long handle);
  private static native void nativeDestroyPlatformHelpersProviderConvertDateTimeCallback(long thisHandle, long handle);
  private static native void nativeDestroyPlatformHelpersProviderConvertNumberCallback(long thisHandle, long handle);
  private static native long nativeSetApplicationLocaleCallback(long thisHandle, long helper);
  private static native long nativeSetConvertDateTimeCallback(long thisHandle, long helper);
  private static native long nativeSetConvertNumberCallback(long thisHandle, long helper);
  public static native void nativeDestroy(long handle);

  // @callback_registrations
  public void setApplicationLocaleCallback(CoreApplicationLocaleCallbackListener listener) {
      // Any earlier registration is torn down first, so a new listener replaces the old one and a
      // null listener just clears it.
      disposeApplicationLocaleCallback();

      if (listener != null) {
        // Only a weak reference is kept, so the caller must hold the listener strongly; once it is
        // collected, callbacks fall into the dispose branch of onApplicationLocale.
        mApplicationLocaleCallbackListener = new WeakReference<CoreApplicationLocaleCallbackListener>(listener);
        // Reuses the shared helper if one exists; for example, registering the locale callback
        // first creates it, and a later date-time registration passes the same value.
        long thisHandle = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : JniHelper.createWeakGlobalReferenceHelper(this);
        if(thisHandle != mWeakGlobalReferenceHelper) {
          mWeakGlobalReferenceHelper = thisHandle;
        }
        mApplicationLocaleCallbackHandle = nativeSetApplicationLocaleCallback(mHandle, thisHandle);
      }
  }

  public void setConvertDateTimeCallback(CoreConvertDateTimeCallbackListener listener) {
      disposeConvertDateTimeCallback();

      if (listener != null) {
        mConvertDateTimeCallbackListener = new WeakReference<CoreConvertDateTimeCallbackListener>(listener);
        long thisHandle = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : JniHelper.createWeakGlobalReferenceHelper(this);
        if(thisHandle != mWeakGlobalReferenceHelper) {
          mWeakGlobalReferenceHelper = thisHandle;
        }
        mConvertDateTimeCallbackHandle = nativeSetConvertDateTimeCallback(mHandle, thisHandle);
      }
  }

  public void setConvertNumberCallback(CoreConvertNumberCallbackListener listener) {
      disposeConvertNumberCallback();

      if (listener != null) {
        mConvertNumberCallbackListener = new WeakReference<CoreConvertNumberCallbackListener>(listener);
        long thisHandle = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : JniHelper.createWeakGlobalReferenceHelper(this);
        if(thisHandle != mWeakGlobalReferenceHelper) {
          mWeakGlobalReferenceHelper = thisHandle;
        }
        mConvertNumberCallbackHandle = nativeSetConvertNumberCallback(mHandle, thisHandle);
      }
  }

  /**
   * These fields hold the listener side of each registration; each one is nulled together with its
   * callback handle.
   */
  private WeakReference<CoreApplicationLocaleCallbackListener> mApplicationLocaleCallbackListener;
  private WeakReference<CoreConvertDateTimeCallbackListener> mConvertDateTimeCallbackListener;
  private WeakReference<CoreConvertNumberCallbackListener> mConvertNumberCallbackListener;
}
