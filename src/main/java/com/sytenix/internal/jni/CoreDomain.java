package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Base type for domain objects.
 */
public class CoreDomain implements Closeable, CoreJSONSerializable
{
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;

    /**
     * Creates no native object; mHandle stays 0 until a handle is adopted through a factory
     * method.
     */
    public CoreDomain()
    {
    }

    public static CoreDomain createCoreDomainFromHandle(long handle)
    {
      if (handle == 0) { return null; }

      // The default constructor leaves mHandle at 0, so the destroy branch below does not run for
      // this class.
      CoreDomain value = new CoreDomain();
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
    public static CoreDomain createFromHandle(long handle)
    {
      if (handle == 0) { return null; }

      // The native object type is read first because it decides which subclass wrapper adopts the
      // handle.
      CoreDomainType enumType = CoreDomainType.fromValue(nativeGetObjectType(handle));

      // Only the three concrete kinds are handled; UNKNOWN or any other value falls through to the
      // report below.
      switch (enumType)
      {
        case CODEDVALUEDOMAIN:
        {
          return CoreCodedValueDomain.createCoreCodedValueDomainFromHandle(handle);
        }
        case INHERITEDDOMAIN:
        {
          return CoreInheritedDomain.createCoreInheritedDomainFromHandle(handle);
        }
        case RANGEDOMAIN:
        {
          return CoreRangeDomain.createCoreRangeDomainFromHandle(handle);
        }
      }

      // If report returns, the caller gets null and the handle is left unadopted.
      ErrorReporter.report(enumType);
      return null;
    }


    private void disposeInner()
    {
      // Only the first caller to flip the flag reaches nativeDestroy; close, dispose and finalize
      // may race.
      if (mDisposed.compareAndSet(false, true))
      {
        if (getHandle() != 0)
        {
           nativeDestroy(getHandle());
        }
        mHandle = 0;
      }
    }

    public static CoreDomain fromJSON(String json)
    {
      // Returns null when native parsing yields handle 0; otherwise the subclass follows the
      // parsed object type.
      return CoreDomain.createFromHandle(nativeFromJSON(json));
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

    /**
     * This overload takes a CoreDomain, so it is chosen only when the argument's static type is
     * CoreDomain. A null argument is compared as handle 0.
     */
    public boolean equals(CoreDomain other)
    {
      return nativeEquals(getHandle(), other != null ? other.getHandle() : 0L);
    }

    //
    // Overrides the Object finalize method to ensure the native object is released.
    //
    @Override
    public void finalize() throws Throwable
    {
      try
      {
        // Exceptions are caught and printed so super.finalize in the finally block still runs.
        disposeInner();
      }
      catch(Exception e)
      {
        System.err.println("Error - exception thrown in finalizer of CoreDomain.\n" + e.getMessage());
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
      // Native code returns UTF-8 bytes; a null array gives a null name, not an empty string.
      byte[] rawNativeString = nativeGetName(getHandle());
      if (rawNativeString != null) {
         return new String(rawNativeString, StandardCharsets.UTF_8);
      }
      return null;
    }

    public CoreDomainType getObjectType()
    {
      return CoreDomainType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    public CoreDictionary getUnknownJSON() {
      return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
      return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    /**
     * Returns the native hash as a long; it is separate from Object.hashCode.
     */
    public long hash()
    {
      return nativeHash(getHandle());
    }

    @Override
    public String toJSON() {
      // Same decoding as getName: UTF-8 bytes, with null passed through as null.
      byte[] rawNativeString = nativeToJSON(getHandle());
      if (rawNativeString != null) {
         return new String(rawNativeString, StandardCharsets.UTF_8);
      }
      return null;
    }


    //
    // Native methods
    //

    private static native long nativeFromJSON(String json);
    private static native boolean nativeEquals(long handle, long other);
    private static native int nativeGetFieldType(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native long nativeHash(long handle);
    private static native byte[] nativeToJSON(long handle);
    public static native void nativeDestroy(long handle);

    //
    // Initialize the ArcGIS environment when this class is loaded.
    //
    static
    {
      ArcGISEnvironment.initialize();
    }
}
