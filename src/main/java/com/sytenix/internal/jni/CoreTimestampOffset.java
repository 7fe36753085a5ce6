package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles date, time, and offset (time zone) values.
 */
public class CoreTimestampOffset implements Closeable {

  static {
    // Runs once when the class loads, so the environment is initialized before any native method
    // below is called.
    ArcGISEnvironment.initialize();
  }

  public CoreTimestampOffset(CoreDateOnly dateOnly, CoreTimeOnly timeOnly, CoreTimeZoneOffset timeZoneOffset) {
    // A null part is passed to native code as handle 0 rather than rejected here.
    this.mHandle = nativeCreateWithDateOnlyTimeOnlyAndOffset(dateOnly != null ? dateOnly.getHandle() : 0L, timeOnly != null ? timeOnly.getHandle() : 0L, timeZoneOffset != null ? timeZoneOffset.getHandle() : 0L);
  }

  public CoreTimestampOffset(CoreDateTime dateTime, CoreTimeZoneOffset timeZoneOffset) {
    this.mHandle = nativeCreateWithDateTimeAndOffset(dateTime != null ? dateTime.getHandle() : 0L, timeZoneOffset != null ? timeZoneOffset.getHandle() : 0L);
  }

  /**
   * Constructs a new TimestampOffset value from a string.
   */
  public CoreTimestampOffset(String value) {
    // The string is handed to native code as is; this wrapper adds no null or format check.
    this.mHandle = nativeCreateWithString(value);
  }

  /**
   * Indicates whether the TimestampOffset instance is equal to the given one.
   */
  public boolean equals(CoreTimestampOffset timestampOffset) {
    // This overloads rather than overrides Object.equals, so collections and Objects.equals still
    // compare by identity. A null argument is passed as handle 0.
    boolean result = nativeEquals(getHandle(), timestampOffset != null ? timestampOffset.getHandle() : 0L);
    return result;
  }

  /**
   * Returns the DateOnly portion of the TimestampOffset instance.
   */
  public CoreDateOnly getDateOnly() {
    CoreDateOnly result = CoreDateOnly.createCoreDateOnlyFromHandle(nativeGetDateOnly(getHandle()));
    return result;
  }

  /**
   * Returns the DateTime portion of the TimestampOffset instance.
   */
  public CoreDateTime getDateTime() {
    CoreDateTime result = CoreDateTime.createCoreDateTimeFromHandle(nativeGetDateTime(getHandle()));
    return result;
  }

  /**
   * Returns the TimeOnly portion of the TimestampOffset instance.
   */
  public CoreTimeOnly getTimeOnly() {
    CoreTimeOnly result = CoreTimeOnly.createCoreTimeOnlyFromHandle(nativeGetTimeOnly(getHandle()));
    return result;
  }

  /**
   * Returns the TimeZoneOffset portion of a TimestampOffset.
   */
  public CoreTimeZoneOffset getTimeZoneOffset() {
    CoreTimeZoneOffset result = CoreTimeZoneOffset.createCoreTimeZoneOffsetFromHandle(nativeGetTimeZoneOffset(getHandle()));
    return result;
  }

  /**
   * A separate method from Object.hashCode, so hash-based collections do not use it.
   */
  public long hash() {
    long result = nativeHash(getHandle());
    return result;
  }

  /**
   * Returns the string representation of a TimestampOffset.
   */
  @Override
  public String toString() {
    String result = null;
    // When native code returns no bytes, the result is null rather than an empty string.
    byte bytes[] = nativeToString(getHandle());
    if (bytes != null) {
      result = new String(bytes, StandardCharsets.UTF_8);
    }
    return result;
  }

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Releases any handle currently held by this instance. This allow subclasses to override
   * dispose() without creating an infinite recursion.
   */
  private void disposeInner() {
    // compareAndSet lets the handle be destroyed at most once, even if close, dispose and the
    // finalizer run more than once or at the same time.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal getHandle returns 0, so later calls pass 0 to native code instead of the
      // freed handle.
      mHandle = 0;
    }
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper takes ownership of the handle and
   * destroys it when disposed.
   */
  public static CoreTimestampOffset createCoreTimestampOffsetFromHandle(long nativeHandle) {
    CoreTimestampOffset returnValue = null;
    if (nativeHandle != 0) {
      returnValue = new CoreTimestampOffset();
      // The no-argument constructor leaves the handle at 0, so this check only stops a leak if
      // that ever changes.
      if (returnValue.mHandle != 0) {
        nativeDestroy(returnValue.mHandle);
      }
      returnValue.mHandle = nativeHandle;
    }
    return returnValue;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Releases the handle if close was never called. Exceptions are logged, not rethrown, so
      // super.finalize always runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreTimestampOffset.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  private static native long nativeCreateWithDateOnlyTimeOnlyAndOffset(long dateOnly, long timeOnly, long timeZoneOffset);

  private static native long nativeCreateWithDateTimeAndOffset(long dateTime, long timeZoneOffset);

  private static native long nativeCreateWithString(String value);

  public static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long handle, long timestampOffset);

  private static native long nativeGetDateOnly(long handle);

  private static native long nativeGetDateTime(long handle);

  private static native long nativeGetTimeOnly(long handle);

  private static native long nativeGetTimeZoneOffset(long handle);

  private static native long nativeHash(long handle);

  private static native byte[] nativeToString(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Should not be used directly by api consumers. Use createCoreTimestampOffsetFromHandle instead.
   */
  public CoreTimestampOffset() {
  }

}
