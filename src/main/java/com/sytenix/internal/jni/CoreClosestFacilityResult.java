/*
 * Wraps one native closest facility result handle and reads its facilities, incidents, barriers,
 * messages, per-facility costs, ranked facility indexes and routes through static native calls on
 * that handle. Instances come only from createCoreClosestFacilityResultFromHandle, which takes
 * ownership of the handle. Every getter reads mHandle through getHandle and wraps the native
 * handle or UTF-8 bytes it gets back in a Java object. close, dispose and finalize all lead to
 * disposeInner, which frees the weak-reference helper and then the native object once, and zeroes
 * mHandle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the result of a closest facility solve: the facilities and incidents it
 * used and the routes between them.
 */
public class CoreClosestFacilityResult implements Closeable {

  static {
    // Runs once when the class is initialized, so it has already happened before any native method
    // of this class can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Set once by disposeInner; compareAndSet on it lets only one of close, dispose or finalize free
   * the native resources, even across threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object owned by this wrapper; zero means there is none or it has already been freed.
   */
  protected long mHandle;

  /**
   * Freed by disposeInner, before the native object, only when it is nonzero.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Private so that wrappers are made only through the factory, which sets mHandle.
   */
  private CoreClosestFacilityResult() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreClosestFacilityResult createCoreClosestFacilityResultFromHandle(long handle) {
    // A zero handle means the native side gave no object, so no wrapper is made.
    if (handle == 0) {
      return null;
    }
    CoreClosestFacilityResult object = new CoreClosestFacilityResult();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public CoreArray getFacilityCosts(String attributeName, int facilityIndex) {
    // Each array getter passes the handle it gets straight to CoreArray.createFromHandle; the name
    // and index here go to the native call unchanged.
    return CoreArray.createFromHandle(nativeGetFacilityCosts(getHandle(), attributeName, facilityIndex));
  }

  public CoreArray getRankedFacilityIndexes(int incidentIndex) {
    return CoreArray.createFromHandle(nativeGetRankedFacilityIndexes(getHandle(), incidentIndex));
  }

  public CoreClosestFacilityRoute getRoute(int facilityIndex, int incidentIndex) {
    // If nativeGetRoute returns 0, the route factory returns null, so callers must handle a null
    // route; otherwise the new wrapper owns the route handle.
    return CoreClosestFacilityRoute.createCoreClosestFacilityRouteFromHandle(nativeGetRoute(getHandle(), facilityIndex, incidentIndex));
  }

  public String getDirectionsLanguage() {
    byte[] bytes = nativeGetDirectionsLanguage(getHandle());
    // The native side returns UTF-8 bytes; a null array becomes a null string rather than an empty
    // one.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreArray getFacilities() {
    return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
  }

  public CoreArray getIncidents() {
    return CoreArray.createFromHandle(nativeGetIncidents(getHandle()));
  }

  public CoreArray getMessages() {
    return CoreArray.createFromHandle(nativeGetMessages(getHandle()));
  }

  public CoreArray getPointBarriers() {
    return CoreArray.createFromHandle(nativeGetPointBarriers(getHandle()));
  }

  public CoreArray getPolygonBarriers() {
    return CoreArray.createFromHandle(nativeGetPolygonBarriers(getHandle()));
  }

  public CoreArray getPolylineBarriers() {
    return CoreArray.createFromHandle(nativeGetPolylineBarriers(getHandle()));
  }

  /**
   * Returns the internal handle for a CoreClosestFacilityResult JNI object.
   * @return the handle
   */
  public long getHandle() {
    return mHandle;
  }

  @Override
  public void close() {
    // close and dispose do the same thing; implementing Closeable lets try-with-resources free the
    // native object.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Runs when the object is collected without an explicit close; if close already ran, the
      // flag makes this do nothing.
      disposeInner();
    } catch (Exception e) {
      // The exception is reported to standard error rather than thrown, so super.finalize below
      // still runs.
      System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityResult.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Only the first caller frees anything. Callbacks are unregistered while mHandle is still live,
   * then the weak-reference helper, then the native object.
   */
  private void disposeInner() {
    // Flips the flag from false to true atomically; a second call sees true and does nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        // Freed before the native object, and then zeroed so it is not freed again.
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Zeroed even when it was already zero, so after disposal the getters pass 0 to the native
      // calls.
      mHandle = 0;
    }
  }

  public static native void nativeDestroy(long handle);
  private static native byte[] nativeGetDirectionsLanguage(long handle);
  private static native long nativeGetFacilities(long handle);
  private static native long nativeGetFacilityCosts(long handle, String attributeName, int facilityIndex);
  private static native long nativeGetIncidents(long handle);
  private static native long nativeGetMessages(long handle);
  private static native long nativeGetPointBarriers(long handle);
  private static native long nativeGetPolygonBarriers(long handle);
  private static native long nativeGetPolylineBarriers(long handle);
  private static native long nativeGetRankedFacilityIndexes(long handle, int incidentIndex);
  private static native long nativeGetRoute(long handle, int facilityIndex, int incidentIndex);
}
