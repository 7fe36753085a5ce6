/*
 * Wraps a native KML extended-data object by its handle. The object is built from a dictionary of
 * either typed or untyped attributes, then edited with typed fields, untyped name/value fields,
 * removal by name and attribute assignment. Every method forwards the handle and turns wrapper
 * arguments into handles, with null becoming zero. dispose, close and the finalizer share a
 * once-only teardown that destroys the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLNonSchemaData
  implements Closeable
{
  static 
  {
    ArcGISEnvironment.initialize();
  }
  
  protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /**
   * Takes ownership of an existing native handle and returns null for zero. The returned object
   * destroys that handle when it is disposed.
   */
  public static CoreKMLNonSchemaData createCoreKMLNonSchemaDataFromHandle(long handle)
  {
    if (handle != 0L)
    {
      CoreKMLNonSchemaData data = new CoreKMLNonSchemaData();
      if (data.mHandle != 0L) {
        nativeDestroy(data.mHandle);
      }
      data.mHandle = handle;
      return data;
    }
    return null;
  }
  
  /**
   * A null dictionary is sent as handle zero. The result is null when native creation returns a
   * zero handle.
   */
  public static CoreKMLNonSchemaData createWithTypedAttributes(CoreDictionary dictionary)
  {
    return createCoreKMLNonSchemaDataFromHandle(nativeCreateWithTypedAttributes(dictionary != null ? dictionary.getHandle() : 0L));
  }
  
  public static CoreKMLNonSchemaData createWithUntypedAttributes(CoreDictionary dictionary)
  {
    return createCoreKMLNonSchemaDataFromHandle(nativeCreateWithUntypedAttributes(dictionary != null ? dictionary.getHandle() : 0L));
  }
  
  /**
   * The atomic flag makes teardown run only once. mHandle is set to zero afterwards, so getHandle
   * then reports no native object.
   */
  private void disposeInner()
  {
    if (this.mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      this.mHandle = 0L;
    }
  }
  
  public void addTypedField(CoreKMLSimpleField field, CoreElement element)
  {
    nativeAddTypedField(getHandle(), field != null ? field.getHandle() : 0L, element != null ? element.getHandle() : 0L);
  }
  
  public void addUntypedField(String name, String value)
  {
    nativeAddUntypedField(getHandle(), name, value);
  }
  
  @Override
  public void close()
  {
    dispose();
  }
  
  public void dispose()
  {
    disposeInner();
  }
  
  /**
   * Releases the handle if dispose was never called. Any error is printed rather than thrown, and
   * the superclass finalizer still runs.
   */
  @Override
  public void finalize()
    throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreKMLNonSchemaData.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }
  
  public CoreDictionary getAttributes()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
  }
  
  public CoreKMLSimpleField getField(String name)
  {
    return CoreKMLSimpleField.createCoreKMLSimpleFieldFromHandle(nativeGetField(getHandle(), name));
  }
  
  /**
   * Wraps the native field list through CoreArray's own factory rather than a typed wrapper.
   */
  public CoreArray getFields()
  {
    return CoreArray.createFromHandle(nativeGetFields(getHandle()));
  }
  
  public long getHandle()
  {
    return this.mHandle;
  }
  
  public void removeField(String name)
  {
    nativeRemoveField(getHandle(), name);
  }
  
  public void setAttributeValue(String name, CoreElement element)
  {
    nativeSetAttributeValue(getHandle(), name, element != null ? element.getHandle() : 0L);
  }
  
  private static native void nativeAddTypedField(long handle, long fieldHandle, long elementHandle);
  
  private static native void nativeAddUntypedField(long handle, String name, String value);
  
  private static native long nativeCreateWithTypedAttributes(long dictionaryHandle);
  
  private static native long nativeCreateWithUntypedAttributes(long dictionaryHandle);
  
  public static native void nativeDestroy(long handle);
  
  private static native long nativeGetAttributes(long handle);
  
  private static native long nativeGetField(long handle, String name);
  
  private static native long nativeGetFields(long handle);
  
  private static native void nativeRemoveField(long handle, String name);
  
  private static native void nativeSetAttributeValue(long handle, String name, long elementHandle);
}
