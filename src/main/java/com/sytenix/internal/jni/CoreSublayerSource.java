package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Base wrapper for native sublayer sources. It owns mHandle and releases it at most once. Use
 * createFromHandle to get the matching subclass.
 */
public class CoreSublayerSource implements Closeable {

    static {
        // ensure libs are loaded if JNI CoreSublayerSource is loaded directly
        ArcGISEnvironment.initialize();
    }

    /**
     * The native handle.
     */
    protected long mHandle;

    /**
    * A native weak global reference helper.
    */
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /** Creates CoreSublayerSource instance from the provided handle. Return null if the provided handle is 0(NULL). */
    public static CoreSublayerSource createCoreSublayerSourceFromHandle(long handle) {
      if (handle != 0) {
        // The no-arg constructor leaves mHandle at 0, so this release only matters if that
        // constructor ever allocates.
        CoreSublayerSource ret = new CoreSublayerSource();
        if (ret.mHandle != 0) {
          nativeDestroy(ret.mHandle);
        }
        // The wrapper now owns handle and destroys it on dispose or finalize.
        ret.mHandle = handle;
        return ret;
      } else {
        return null;
      }
    }

    /** Creates CoreSublayerSource instance from the provided handle. Actual return type is a derived class matching the
     * native object. Return null if the provided handle is 0(NULL).  */
    public static CoreSublayerSource createFromHandle(long handle) {
      if (handle != 0) {
        // The kind is read from native before wrapping, so the subclass matches. UNKNOWN (-1) has
        // no case and reaches default, which reports through ErrorReporter and returns null
        // without wrapping the handle.
        CoreSublayerSourceType derivedType = CoreSublayerSourceType.fromValue(nativeGetObjectType(handle));
          switch (derivedType) {
               case MAPSUBLAYERSOURCE:
                  return CoreMapSublayerSource.createCoreMapSublayerSourceFromHandle(handle);
               case RASTERSUBLAYERSOURCE:
                  return CoreRasterSublayerSource.createCoreRasterSublayerSourceFromHandle(handle);
               case TABLEJOINSUBLAYERSOURCE:
                  return CoreTableJoinSublayerSource.createCoreTableJoinSublayerSourceFromHandle(handle);
               case TABLEQUERYSUBLAYERSOURCE:
                  return CoreTableQuerySublayerSource.createCoreTableQuerySublayerSourceFromHandle(handle);
               case TABLESUBLAYERSOURCE:
                  return CoreTableSublayerSource.createCoreTableSublayerSourceFromHandle(handle);
             default:
                ErrorReporter.unexpectedValue(derivedType);
                return null;
          }
      } else {
        return null;
      }
    }

    /**
    * Disposes native resources
    */
    @Override
    public void close() {
      dispose();
    }

    /**
     * Fallback release if close was never called. Errors are logged, and super.finalize always
     * runs.
     */
    @Override
    public void finalize() throws Throwable {
      try {
        disposeInner();
      } catch (Exception e) {
        System.err.println("Error - exception thrown in finalizer of CoreSublayerSource.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
        super.finalize();
      }
    }

    /**
     * The flag is set first so repeated or concurrent calls skip the block. mHandle is then
     * zeroed.
     */
    private void disposeInner() {
      // Calls .compareAndSet(..) to set expected value to true and returns true if it was previously set to false. If it was
      // already set to true then no change occurs and this part is skipped.
      if (mDisposed.compareAndSet(false, true)) {
        if (getHandle() != 0) {
          nativeDestroy(getHandle());
        }

        mHandle = 0;
      }
    }

    public void dispose() {
        disposeInner();
    }

    public long getHandle() {
      return mHandle;
    }

    /** Returns the type. */
    public CoreSublayerSourceType getObjectType() {
        // Goes through fromValue, so the native code must be listed in CoreSublayerSourceType.
        return CoreSublayerSourceType.fromValue(nativeGetObjectType(getHandle()));
    }

    public static native void nativeDestroy(long handle);
    private static native int nativeGetObjectType(long handle);

}
