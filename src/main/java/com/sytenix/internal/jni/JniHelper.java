package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * Native helpers shared by every wrapper. A wrapper that registers callbacks hands the native side a
 * weak global reference to itself, so a registration never keeps the wrapper alive; the native side
 * calls the wrapper's on... methods through it while the wrapper lives.
 */
public class JniHelper {

  static {
    ArcGISEnvironment.initialize();
  }

  private JniHelper() {}

  /**
   * Returns the handle of a new native weak global reference to the object; 0 for null.
   */
  public static long createWeakGlobalReferenceHelper(Object object) {
    if (object == null) {
      return 0;
    }
    return nativeCreateWeakGlobalReferenceHelper(object);
  }

  /**
   * Frees a handle from createWeakGlobalReferenceHelper. A 0 handle is ignored.
   */
  public static void destroyWeakGlobalReferenceHelper(long handle) {
    if (handle != 0) {
      nativeDestroyWeakGlobalReferenceHelper(handle);
    }
  }

  private static native long nativeCreateWeakGlobalReferenceHelper(Object object);

  private static native void nativeDestroyWeakGlobalReferenceHelper(long handle);
}
