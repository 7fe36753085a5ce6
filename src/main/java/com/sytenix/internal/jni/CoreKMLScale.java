package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The CoreKMLScale class specifies how a geographic item should resize itself.
 */
public class CoreKMLScale implements Closeable {

  /**
   * Guards against destroying the native object more than once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Smart pointer to the corresponding C++ object.
   */
  protected long mHandle;
  /**
   * Reserved for use by native code.
   */
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once, when the class is first initialized. That happens before any constructor or
    // static native method of this class is used.
    ArcGISEnvironment.initialize();
  }

  /**
   * Construct a KMLScale.
   *
   * @param x the scale in the x direction
   * @param y the scale in the y direction
   * @param z the scale in the z direction
   */
  public CoreKMLScale(double x, double y, double z) {

    // The three factors are passed unchanged. No range check is made on the Java side.
    mHandle = nativeCreate(x, y, z);
  }

  /**
   * Creates an instance of CoreKMLScale from the given native handle.
   *
   * @param handle the native pointer
   * @return the new CoreKMLScale instance
   */
  public static CoreKMLScale createCoreKMLScaleFromHandle(long handle) {
    // return null if native pointer is null
    if (handle == 0) {
      return null;
    }
    // use the default constructor to create the instance
    CoreKMLScale instance = new CoreKMLScale();
    // dispose of the default native pointer before replacing it
    if (instance.mHandle != 0) {
      // The no-argument constructor makes no native call, so mHandle is still 0 here and nothing
      // is destroyed.
      nativeDestroy(instance.mHandle);
    }
    // set the new native pointer
    instance.mHandle = handle;

    return instance;
  }

  /**
   * Shared by dispose, close and finalize. compareAndSet lets exactly one caller through, so the
   * native object is destroyed at most once, even when calls run at the same time. Later calls do
   * nothing.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes later calls pass 0 to native code instead of the destroyed
      // handle.
      mHandle = 0;
    }
  }

  /**
   * Calls dispose, required by the implentation for Closeable
   */
  @Override
  public void close() {
    // Delegating to dispose lets try-with-resources release the native object.
    dispose();
  }

  /**
   * Explicitly clears the resources of this class from memory.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Equality testing function.
   *
   * @param scale the other KMLScale
   * @return true if the current scale is equal to scale, and false otherwise.
   */
  public boolean equals(CoreKMLScale scale) {

    // This overloads Object.equals rather than overriding it, so collections and equals(Object)
    // calls do not use it. A null argument is compared as handle 0.
    return nativeEquals(getHandle(), scale != null ? scale.getHandle() : 0);
  }

  /**
   * Finalize new/delete references.
   *
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions are logged rather than rethrown, and super.finalize runs in every case.
      disposeInner();
    } catch (Exception e) {
      System.err
          .println("Error - exception thrown in finalizer of CoreKMLScale.\n"
              + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Get the scale in the x direction.
   *
   */
  public double getScaleX() {
    return nativeGetScaleX(getHandle());
  }

  /**
   * Get the scale in the y direction.
   *
   */
  public double getScaleY() {
    return nativeGetScaleY(getHandle());
  }

  /**
   * Get the scale in the z direction.
   *
   */
  public double getScaleZ() {
    return nativeGetScaleZ(getHandle());
  }

  /**
   * Obtain the hash value for the KMLScale.
   *
   */
  public long hash() {
    // This is separate from hashCode, which is left as inherited from Object.
    return nativeHash(getHandle());
  }

  public CoreKMLScale() {
    // Leaves mHandle at 0. Getters called on such an instance pass handle 0 to native code.
    super();
  }

  private static native long nativeCreate(double x, double y, double z);

  public static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long handle, long scaleHandle);

  private static native double nativeGetScaleX(long handle);

  private static native double nativeGetScaleY(long handle);

  private static native double nativeGetScaleZ(long handle);

  private static native long nativeHash(long handle);

}
