/*
 * Wraps a native expression object held as a long handle. Constructors build it from one string,
 * from three strings, or from three strings plus a return type, and fromJSON parses it from JSON.
 * toJSON, getExpression, getName and getTitle return native UTF-8 bytes decoded into Java strings.
 * One idempotent teardown, reached from close, dispose or finalize, destroys the native object and
 * zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcadeExpression
  implements Closeable,
             CoreJSONSerializable
{
  /**
   * The compareAndSet in disposeInner uses this flag so the native object is destroyed at most
   * once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  static 
  {
    ArcGISEnvironment.initialize();
  }

  /**
   * Leaves the handle at 0; createCoreArcadeExpressionFromHandle relies on this to wrap an
   * existing handle without allocating.
   */
  public CoreArcadeExpression()
  {
  }

//------------------------------------------------------------------------------

  public CoreArcadeExpression(String arg)
  {
    mHandle = nativeCreateWithExpression(arg);
  }

//------------------------------------------------------------------------------

  public CoreArcadeExpression(String arg0, String arg1, String arg2)
  {
    mHandle = nativeCreateWithExpressionAndNamingInfo(arg0, arg1, arg2);
  }

//------------------------------------------------------------------------------

  public CoreArcadeExpression(String arg0, String arg1, String arg2, CoreArcadeExpressionReturnType arg3)
  {
    // arg3 must not be null because getValue is called on it.
    mHandle = nativeCreateWithExpressionAndReturnType(arg0, arg1, arg2, arg3.getValue());
  }

//------------------------------------------------------------------------------

  public static CoreArcadeExpression createCoreArcadeExpressionFromHandle(long handle) {
    // Handle 0 yields null rather than an empty wrapper.
    if (handle != 0) {

      CoreArcadeExpression result = new CoreArcadeExpression();

      if (result.mHandle != 0)
        nativeDestroy(result.mHandle);

      // The wrapper now owns this handle and destroys it when disposed.
      result.mHandle = handle;

      return result;
    }

    return null;
  }

//------------------------------------------------------------------------------

  private void disposeInner() {
    // Only the first caller proceeds, so repeated close or dispose calls and a later finalize do
    // nothing.
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0)
        nativeDestroy(getHandle());

      // After this, getHandle returns 0.
      mHandle = 0;
    }
  }

//------------------------------------------------------------------------------

  @Override
  public String toJSON() {
    String result = null;

    byte[] bytes = nativeToJSON(getHandle());
    // A null byte array from native code yields null, not an empty string.
    if (bytes != null)
      result = new String(bytes, StandardCharsets.UTF_8);

    return result;
  }

//------------------------------------------------------------------------------

  public static CoreArcadeExpression fromJSON(String json) {
    // When native parsing returns handle 0, the factory returns null.
    return createCoreArcadeExpressionFromHandle(nativeFromJSON(json));
  }

//------------------------------------------------------------------------------

  @Override
  public void close() {
    dispose();
  }

//------------------------------------------------------------------------------

  public void dispose() {
    disposeInner();
  }

//------------------------------------------------------------------------------

  public boolean equals(CoreArcadeExpression other) {
    // Overload typed to this class that compares the native objects; a null other is sent as
    // handle 0.
    return nativeEquals(getHandle(), (other != null ? other.getHandle() : 0));
  }

//------------------------------------------------------------------------------

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions are printed instead of escaping, and super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcadeExpression.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

//------------------------------------------------------------------------------

  public String getExpression() {
    String result = null;

    // Same UTF-8 decoding and null handling as toJSON.
    byte[] bytes = nativeGetExpression(getHandle());
    if (bytes != null)
      result = new String(bytes, StandardCharsets.UTF_8);

    return result;
  }

//------------------------------------------------------------------------------

  public long getHandle() {
    return mHandle;
  }

//------------------------------------------------------------------------------

  public String getName() {
    String result = null;

    byte[] bytes = nativeGetName(getHandle());
    if (bytes != null)
      result = new String(bytes, StandardCharsets.UTF_8);

    return result;
  }

//------------------------------------------------------------------------------

  public CoreArcadeExpressionReturnType getReturnType() {
    return CoreArcadeExpressionReturnType.fromValue(nativeGetReturnType(getHandle()));
  }

//------------------------------------------------------------------------------

  public String getTitle() {
    String result = null;

    byte[] bytes = nativeGetTitle(getHandle());
    if (bytes != null)
      result = new String(bytes, StandardCharsets.UTF_8);

    return result;
  }

//------------------------------------------------------------------------------

  @Override
  public CoreDictionary getUnknownJSON() {
    // Returns null when the native call gives handle 0.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

//------------------------------------------------------------------------------

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

//------------------------------------------------------------------------------

  private static native long nativeCreateWithExpression(String arg);

  private static native long nativeCreateWithExpressionAndNamingInfo(String arg0, String arg1, String arg2);

  private static native long nativeCreateWithExpressionAndReturnType(String arg0, String arg1, String arg2, int arg3);

  private static native boolean nativeEquals(long handle, long other);

  private static native byte[] nativeGetExpression(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native int nativeGetReturnType(long handle);

  private static native byte[] nativeGetTitle(long handle);

  private static native long nativeGetUnknownJSON(long handle);

  private static native long nativeGetUnsupportedJSON(long handle);

  private static native byte[] nativeToJSON(long handle);

  private static native long nativeFromJSON(String arg0);

  public static native void nativeDestroy(long handle);
}
