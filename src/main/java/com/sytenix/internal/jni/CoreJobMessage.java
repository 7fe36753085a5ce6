package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native job message handle. A value of 0 in mHandle means none, or
 * disposed.
 */
public class CoreJobMessage implements Closeable {

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Create a CoreJobMessage and take ownership of the handle.
   * @param handle non-zero handle to a native CoreJobMessage.
   */
  public static CoreJobMessage createCoreJobMessageFromHandle(long handle) {

    // Return null if handle is 0.
    if (0 != handle) {
      CoreJobMessage obj = new CoreJobMessage();
      long oldHandle = obj.mHandle;
      // Delete handle if mHandle is non-zero.
      if (0 != oldHandle)
      {
        nativeDestroy(oldHandle);
      }
      
      obj.mHandle = handle;

      return obj;
    }

    return null;
  }


  /**
   * Ensures nativeDestroy runs at most once across dispose, close and finalize.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (0 != getHandle()) {
        nativeDestroy(getHandle());
      }
      // Later getters then pass 0 instead of a handle that has already been freed.
      mHandle = 0;
    }
  }



  @Override
  /**
   * Close mHandle and clean up memory.
   */
  public void close() {
    dispose();
  }

  /**
   * Close mHandle and clean up memory.
   */
  public void dispose() {
    disposeInner();
  }


  
  @Override
    public void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreJobMessage.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }
    


/**
 * Returns the underlying native handle to the object.
 */
  public long getHandle() {

    return mHandle;
  }



  private native static byte[] nativeGetMessage(long handle);

  /**
   * Returns a string representative of the job message. 
   */
  public String getMessage() {
    byte[] byteArray_ = nativeGetMessage(getHandle());

    if (null != byteArray_) {
      return new String(byteArray_, StandardCharsets.UTF_8);
    }
    return null;
  }



  private native static int nativeGetSeverity(long handle);

  /**
   * Returns the severity of the message. 
   */
  public CoreJobMessageSeverity getSeverity() {
    return CoreJobMessageSeverity.fromValue(nativeGetSeverity(getHandle()));
  }



  private native static int nativeGetSource(long handle);

  /**
   * Returns the source of the message. 
   */
  public CoreJobMessageSource getSource() {
    return CoreJobMessageSource.fromValue(nativeGetSource(getHandle()));
  }



  private native static long nativeGetTimestamp(long handle);

  /**
   * Returns the time of the message. 
   */
  public CoreDateTime getTimestamp() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimestamp(getHandle()));
  }


public native static void nativeDestroy(long handle);

}
