package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * General renderer properties that affect 3D scenes, such as heading, pitch, roll and extrusion.
 */
public class CoreRendererSceneProperties implements java.io.Closeable {
  static {
    // Runs before any native method of this class can be called, so the environment is initialized
    // first.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  /**
   * Creates CoreRendererSceneProperties from an existing handle.
   * The returned object will take ownership of the handle
   * and ensure it is disposed of properly.
   */
  public static CoreRendererSceneProperties createCoreRendererScenePropertiesFromHandle
    (long handle)
  {
    CoreRendererSceneProperties obj = null;
    // A zero handle yields null rather than a wrapper around nothing.
    if (handle != 0)
    {
      obj = new CoreRendererSceneProperties();
      // The no-argument constructor here calls nativeCreate, so the new object already holds a
      // handle. That handle is destroyed before the given one is adopted, otherwise it would leak.
      if (obj.mHandle != 0)
      {
        nativeDestroy(obj.mHandle);
      }

      obj.mHandle = handle;
    }

    return obj;
  }

  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  private void disposeInner() {
    // compareAndSet lets only the first of dispose, close or the finalizer release the handle, so
    // it is never destroyed twice.
    if (mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }

      // Zeroed so that later getters pass 0 instead of a released handle.
      mHandle = 0;
    }
  }

  /**
   * Creates a RendererSceneProperties object.
   */
  public CoreRendererSceneProperties() {
    // Each constructor allocates a native object, which this instance holds until it is disposed.
    mHandle = nativeCreate();
  }

  /**
   * Creates a RendererSceneProperties object with the rotation properties.
   */
  public CoreRendererSceneProperties(String headingExpression, String pitchExpression, String rollExpression) {
    mHandle = nativeCreateWithRotationProperties(headingExpression, pitchExpression, rollExpression);
  }

  /**
   * Creates a RendererSceneProperties by specifying the extrusion properties.
   */
  public CoreRendererSceneProperties(String extrusionExpression, CoreExtrusionMode extrusionMode) {
    // A null extrusionMode throws NullPointerException before any native object is created.
    mHandle = nativeCreateWithExtrusionProperties(extrusionExpression, extrusionMode.getValue());
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Disposes of the resources used by an instance of this object.
   */
  public void dispose() {
  disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
      try {
      // Exceptions are logged rather than thrown, so super.finalize still runs.
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreRendererSceneProperties.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  /*
   * Get methods
   */

  /**
   * An Arcade expression for 3D extrusion, returning a height value for a feature.
   */
  public String getExtrusionExpression()
  {
    byte[] value = nativeGetExtrusionExpression(getHandle());
    // Native strings arrive as UTF-8 bytes. A null result stays null, as with the other expression
    // getters.
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  /**
   * The extrusion mode determines how to render elevation.
   */
  public CoreExtrusionMode getExtrusionMode()
  {
    return CoreExtrusionMode.fromValue(nativeGetExtrusionMode(getHandle()));
  }

  /**
   * Handle for the Renderer properties object.
   */
  public long getHandle()
  {
    return mHandle;
  }

  /**
   * A Symbol heading expression, written in Arcade.<br>
   * <b>Note:</b> this method may return <code>null</code>.<br>
   */
  public String getHeadingExpression()
  {
    byte[] value = nativeGetHeadingExpression(getHandle());
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  /**
   * A Symbol pitch expression, written in Arcade.<br>
   * <b>Note:</b> this method may return <code>null</code>.<br>
   */
  public String getPitchExpression()
  {
    byte[] value = nativeGetPitchExpression(getHandle());
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  /**
   * A Symbol roll expression, written in Arcade.<br>
   * <b>Note:</b> this method may return <code>null</code>.<br>
   */
  public String getRollExpression()
  {
    byte[] value = nativeGetRollExpression(getHandle());
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  /*
   * Set methods
   */

  /**
   * An Arcade expression for 3D extrusion, returning a height value for a feature.
   */
  public void setExtrusionExpression
    (String value)
  {
    nativeSetExtrusionExpression(getHandle(), value);
  }

  /**
   * The extrusion mode determines how to render elevation.
   */
  public void setExtrusionMode
    (CoreExtrusionMode value)
  {
    // A null value throws NullPointerException here, before native is called.
    nativeSetExtrusionMode(getHandle(), value.getValue());
  }

  /**
   * A Symbol heading expression, written in Arcade.
   */
  public void setHeadingExpression
    (String value)
  {
    // Passed as a Java String. The getters read the value back as UTF-8 bytes.
    nativeSetHeadingExpression(getHandle(), value);
  }

  /**
   * A Symbol pitch expression, written in Arcade.
   */
  public void setPitchExpression
    (String value)
  {
    nativeSetPitchExpression(getHandle(), value);
  }

  /**
   * A Symbol roll expression, written in Arcade.
   */
  public void setRollExpression
    (String value)
  {
    nativeSetRollExpression(getHandle(), value);
  }

  /*
   * Native Dispose and Get methods
   */

  private static native long nativeCreate();

  private static native long nativeCreateWithExtrusionProperties
    (String extrusionExpression,
    int mode);

  private static native long nativeCreateWithRotationProperties
    (String headingExpression,
    String pitchExpression,
    String rollExpression);

  public static native void nativeDestroy
    (long pHandle);

  private static native byte[] nativeGetExtrusionExpression
    (long properties);

  private static native int nativeGetExtrusionMode
    (long properties);

  private static native byte[] nativeGetHeadingExpression
    (long properties);

  private static native byte[] nativeGetPitchExpression
    (long properties);

  private static native byte[] nativeGetRollExpression
    (long properties);

  private static native void nativeSetExtrusionExpression
    (long properties,
    String expression);

  private static native void nativeSetExtrusionMode
    (long properties,
    int mode);

  private static native void nativeSetHeadingExpression
    (long properties,
    String expression);

  private static native void nativeSetPitchExpression
    (long properties,
    String expression);

  private static native void nativeSetRollExpression
    (long properties,
    String expression);

}
