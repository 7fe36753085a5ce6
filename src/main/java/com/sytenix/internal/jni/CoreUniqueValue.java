/*
 * Wraps a native object holding a label, a description, a symbol, a vector of values and alternate
 * symbols, all reached through a long handle. A wrapper made by a constructor, clone, fromJSON or
 * createCoreUniqueValueFromHandle destroys its native object at most once, via close, dispose or
 * the finalizer. Object-valued properties cross as handles: null is sent as 0, and a returned 0
 * becomes null. Strings come back as UTF-8 bytes and are decoded here. JSON round trips go through
 * fromJSON and toJSON, and comparison, hashing and the instance id all come from native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUniqueValue implements Closeable, CoreInstanceId, CoreJSONSerializable {
	protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed;

    protected long mHandle;

    /**
     * Filled on the first getInstanceId call and reused afterwards; volatile so a value written by
     * one thread is visible to others.
     */
    private volatile Long mInstanceId;

    /**
     * Null for 0; otherwise the default native object built by the constructor is destroyed and
     * replaced by the given handle, which this wrapper then destroys on dispose.
     */
    public static CoreUniqueValue createCoreUniqueValueFromHandle(long handle) {
            CoreUniqueValue coreObject = null;
            if (0 != handle) {
                coreObject = new CoreUniqueValue();
                //Dispose of the native object before overwriting it with the handle of the one to rebind to.
                long handleOfDefaultObject = coreObject.mHandle;
                if (0 != handleOfDefaultObject){
                    nativeDestroy(handleOfDefaultObject);
                }
                coreObject.mHandle = handle;           }
            return coreObject;
        }

    /**
     * The native object made here is the default that the factory methods destroy before adopting
     * another handle.
     */
    public CoreUniqueValue() {
        mDisposed  = new AtomicBoolean(false);
        mHandle = nativeCreate();
    }

    private void disposeInner() {
        // Only the first caller passes compareAndSet, so the native destroy cannot run twice.
        if (mDisposed.compareAndSet(false, true)) {
            long handle = getHandle();
            if(0 != handle) {
                nativeDestroy(handle);
            }
            mHandle = 0;
        }
    }

	public static CoreUniqueValue fromJSON(String json) {
    	// A 0 handle from native code yields null rather than a wrapper.
    	long ret = nativeFromJSON(json);
		CoreUniqueValue retObject = createCoreUniqueValueFromHandle(ret);

		return retObject;
	}

	@Override
	public CoreUniqueValue clone() {
    	// The returned wrapper owns the handle nativeClone gives back and is disposed separately
    	// from this one.
    	long ret = nativeClone(getHandle());
		CoreUniqueValue retObject = createCoreUniqueValueFromHandle(ret);

		return retObject;
	}

	@Override
    public void close() {
		dispose();
    }

    public void dispose() {
        disposeInner();
    }

	public boolean equals(CoreUniqueValue other) {
    	// Comparison happens in native code on the two handles; a null other is sent as 0.
    	boolean retValue = nativeEquals(getHandle(),  (null != other ? other.getHandle() : 0));

		return retValue;
	}

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUniqueValue.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

	public CoreVector getAlternateSymbols() {
    	long ret = nativeGetAlternateSymbols(getHandle());
		CoreVector retObject = CoreVector.createCoreVectorFromHandle(ret);

		return retObject;
	}

	public String getDescription() {
    	byte[] searchNativeString = nativeGetDescription(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public long getHandle() {
    	return mHandle;
	}

	public long getHash() {
    	long retValue = nativeGetHash(getHandle());

		return retValue;
	}

	@Override
	public Long getInstanceId() {
        // Only the first call reaches native code; once set, the cached id is returned even after
        // dispose has cleared mHandle.
        if (null == mInstanceId) {
		    long ret = nativeGetInstanceId(getHandle());
		    mInstanceId = new Long(ret);
        }
		return mInstanceId;
	}

	public String getLabel() {
    	byte[] searchNativeString = nativeGetLabel(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public CoreSymbol getSymbol() {
    	long ret = nativeGetSymbol(getHandle());
		CoreSymbol retObject = CoreSymbol.createFromHandle(ret);

		return retObject;
	}

	@Override
	public CoreDictionary getUnknownJSON() {
    	long ret = nativeGetUnknownJSON(getHandle());
		CoreDictionary retObject = CoreDictionary.createCoreDictionaryFromHandle(ret);

		return retObject;
	}

	@Override
	public CoreDictionary getUnsupportedJSON() {
    	long ret = nativeGetUnsupportedJSON(getHandle());
		CoreDictionary retObject = CoreDictionary.createCoreDictionaryFromHandle(ret);

		return retObject;
	}

	public CoreVector getValues() {
    	long ret = nativeGetValues(getHandle());
		CoreVector retObject = CoreVector.createCoreVectorFromHandle(ret);

		return retObject;
	}

	public void setAlternateSymbols(CoreVector alternateSymbols) {
    	// Null alternate symbols are sent as handle 0; the wrapper passed in is not disposed here.
    	nativeSetAlternateSymbols(getHandle(),  (null != alternateSymbols ? alternateSymbols.getHandle() : 0));

	}

	public void setDescription(String description) {
    	nativeSetDescription(getHandle(), description);

	}

	public void setLabel(String label) {
    	nativeSetLabel(getHandle(), label);

	}

	public void setSymbol(CoreSymbol symbol) {
    	nativeSetSymbol(getHandle(),  (null != symbol ? symbol.getHandle() : 0));

	}

	public void setValues(CoreVector values) {
    	nativeSetValues(getHandle(),  (null != values ? values.getHandle() : 0));

	}

	@Override
	public String toJSON() {
    	// A null byte array becomes a null String; otherwise the JSON text is decoded as UTF-8.
    	byte[] searchNativeString = nativeToJSON(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

    private static native long nativeGetAlternateSymbols(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetHash(long handle);
    private static native long nativeGetInstanceId(long handle);
    private static native byte[] nativeGetLabel(long handle);
    private static native long nativeGetSymbol(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native long nativeGetValues(long handle);

    private static native void nativeSetAlternateSymbols(long handle,  long alternateSymbols);
    private static native void nativeSetDescription(long handle, String description);
    private static native void nativeSetLabel(long handle, String label);
    private static native void nativeSetSymbol(long handle,  long symbol);
    private static native void nativeSetValues(long handle,  long values);

    private static native long nativeFromJSON(String json);
    private static native long nativeClone(long handle);
    private static native long nativeCreateWith(String label, String description, long symbol,  long values);
    private static native long nativeCreateWithAlternateSymbols(String label, String description, long symbol,  long values,  long alternateSymbols);
    private static native boolean nativeEquals(long handle,  long other);
    private static native byte[] nativeToJSON(long handle);

    private static native long nativeCreate();

    public static native void nativeDestroy(long handle);

    static {
            // Runs on class initialisation, before any static native method of this class can be
            // invoked from Java.
            ArcGISEnvironment.initialize();
        }
/**
 * Neither extra constructor delegates to another, so each must assign the final mDisposed itself.
 * This one passes all five parts to native creation, with any null object sent as handle 0.
 */
public  CoreUniqueValue(String label, String description, CoreSymbol symbol, CoreVector values, CoreArray alternateSymbols) {
    mDisposed  = new AtomicBoolean(false);
    mHandle = nativeCreateWithAlternateSymbols(label, description,  (null != symbol ? symbol.getHandle() : 0),  (null != values ? values.getHandle() : 0),  (null != alternateSymbols ? alternateSymbols.getHandle() : 0));
    }
/**
 * Same as the five-argument constructor without alternate symbols, using nativeCreateWith.
 */
public  CoreUniqueValue(String label, String description, CoreSymbol symbol, CoreVector values) {
    mDisposed  = new AtomicBoolean(false);
    mHandle = nativeCreateWith(label, description,  (null != symbol ? symbol.getHandle() : 0),  (null != values ? values.getHandle() : 0));
    }
};
