package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Base type for domain description objects.
 */
public class CoreDomainDescription implements Closeable
{
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;

    /**
     * Creates no native object; mHandle stays 0 until a factory method adopts a handle.
     */
    public CoreDomainDescription()
    {
    }

    public static CoreDomainDescription createCoreDomainDescriptionFromHandle(long handle)
    {
      if (handle == 0) { return null; }

      // The default constructor leaves mHandle at 0, so the destroy branch below does not run
      // here.
      CoreDomainDescription value = new CoreDomainDescription();
      // Destroy any native object held by the new instance, then adopt the handle that was passed in.
      if (value.mHandle != 0)
      {
        nativeDestroy(value.mHandle);
      }
      value.mHandle = handle;
      return value;
    }

    //
    // This static method can be used to translate a raw pointer to an object of this type to the Java representation of
    // the object, choosing the subclass from the native object type. Returns null for a zero handle.
    // The raw pointer can be obtained from the Java object by calling the getHandle() method.
    //
    public static CoreDomainDescription createFromHandle(long handle)
    {
      if (handle == 0) { return null; }

      // The native type is read first to pick the subclass that adopts the handle.
      CoreDomainDescriptionType enumType = CoreDomainDescriptionType.fromValue(nativeGetObjectType(handle));

      // Only coded value and range descriptions are handled; UNKNOWN and any other value fall
      // through to the report.
      switch (enumType)
      {
        case CODEDVALUEDOMAINDESCRIPTION:
        {
          return CoreCodedValueDomainDescription.createCoreCodedValueDomainDescriptionFromHandle(handle);
        }
        case RANGEDOMAINDESCRIPTION:
        {
          return CoreRangeDomainDescription.createCoreRangeDomainDescriptionFromHandle(handle);
        }
      }

      // If report returns, null is returned and the handle is left unadopted.
      ErrorReporter.report(enumType);
      return null;
    }


    private void disposeInner()
    {
      // Only the first caller reaches nativeDestroy, so the native object is released at most
      // once.
      if (mDisposed.compareAndSet(false, true))
      {
        if (getHandle() != 0)
        {
           nativeDestroy(getHandle());
        }
        mHandle = 0;
      }
    }

    //
    // Provides a close method that simply calls dispose for compatibility with the Closeable interface.
    //
    @Override
    public void close()
    {
      dispose();
    }

    //
    // Releases the underlying native object.
    //
    public void dispose()
    {
      disposeInner();
    }

    //
    // Overrides the Object finalize method to ensure the native object is released.
    //
    @Override
    public void finalize() throws Throwable
    {
      try
      {
        disposeInner();
      }
      catch(Exception e)
      {
        System.err.println("Error - exception thrown in finalizer of CoreDomainDescription.\n" + e.getMessage());
        e.printStackTrace();
      }
      finally
      {
        super.finalize();
      }
    }


    public CoreFieldType getFieldType()
    {
      return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
    }

    //
    // Gets the raw pointer (C++ object) to class.
    //
    public long getHandle() { return mHandle; }

  // The name of the domain.
    public String getName()
    {
      // A null byte array from native code maps to a null name; otherwise the bytes are decoded as
      // UTF-8.
      byte[] rawNativeString = nativeGetName(getHandle());
      if (rawNativeString != null) {
         return new String(rawNativeString, StandardCharsets.UTF_8);
      }
      return null;
    }

    public CoreDomainDescriptionType getObjectType()
    {
      return CoreDomainDescriptionType.fromValue(nativeGetObjectType(getHandle()));
    }

  // The CoreFieldType of the domain.
    public void setFieldType(CoreFieldType value)
    {
      // A null value throws NullPointerException in Java before native code is reached.
      nativeSetFieldType(getHandle(), value.getValue());
    }

  // The name of the domain.
    public void setName(String value)
    {
      // The name goes to native code as a Java String, while getName receives UTF-8 bytes.
      nativeSetName(getHandle(), value);
    }


    //
    // Native methods
    //

    private static native int nativeGetFieldType(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native void nativeSetFieldType(long handle, int fieldType);
    private static native void nativeSetName(long handle, String name);
    public static native void nativeDestroy(long handle);

    //
    // Initialize the ArcGIS environment when this class is loaded.
    //
    static
    {
      ArcGISEnvironment.initialize();
    }
}
