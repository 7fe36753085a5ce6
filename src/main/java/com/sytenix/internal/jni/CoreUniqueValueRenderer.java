/*
 * Wraps a native renderer whose handle lives in the inherited mHandle. It exposes field names and
 * unique values as CoreVector wrappers, along with a default symbol and a default label. Objects
 * cross as handles with null sent as 0, and the default label comes back as UTF-8 bytes decoded
 * here.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreUniqueValueRenderer extends CoreRenderer {
	/**
	 * Null for 0; otherwise the default native object from the constructor is freed through
	 * CoreRenderer.nativeDestroy and the given handle is adopted in its place.
	 */
	public static CoreUniqueValueRenderer createCoreUniqueValueRendererFromHandle(long handle) {
            CoreUniqueValueRenderer coreObject = null;
            if (0 != handle) {
                coreObject = new CoreUniqueValueRenderer();
                //Dispose of the native object before overwriting it with the handle of the one to rebind to.
                long handleOfDefaultObject = coreObject.mHandle;
                if (0 != handleOfDefaultObject){
                    CoreRenderer.nativeDestroy(handleOfDefaultObject);
                }
                coreObject.mHandle = handle;           }
            return coreObject;
        }

    public CoreUniqueValueRenderer() {
        mHandle = nativeCreate();
    }

    public CoreUniqueValueRenderer(CoreVector fieldNames, CoreVector uniqueValues, String defaultLabel, CoreSymbol defaultSymbol) {
        // Null vectors or symbol go to native creation as 0 handles; the label is passed as a Java
        // String.
        mHandle = nativeCreateWith( (null != fieldNames ? fieldNames.getHandle() : 0),  (null != uniqueValues ? uniqueValues.getHandle() : 0), defaultLabel,  (null != defaultSymbol ? defaultSymbol.getHandle() : 0));
    }

	public String getDefaultLabel() {
    	// A null byte array becomes a null label; otherwise the bytes are decoded as UTF-8.
    	byte[] searchNativeString = nativeGetDefaultLabel(getHandle());

		String retString = null;
		if (null != searchNativeString) {
    		retString = new String(searchNativeString, StandardCharsets.UTF_8);
		}

		return retString;
	}

	public CoreSymbol getDefaultSymbol() {
    	long ret = nativeGetDefaultSymbol(getHandle());
		// The handle is wrapped by CoreSymbol.createFromHandle rather than a class-specific
		// factory.
		CoreSymbol retObject = CoreSymbol.createFromHandle(ret);

		return retObject;
	}

	public CoreVector getFieldNames() {
    	long ret = nativeGetFieldNames(getHandle());
		CoreVector retObject = CoreVector.createCoreVectorFromHandle(ret);

		return retObject;
	}

	public CoreVector getUniqueValues() {
    	long ret = nativeGetUniqueValues(getHandle());
		CoreVector retObject = CoreVector.createCoreVectorFromHandle(ret);

		return retObject;
	}

	public void setDefaultLabel(String defaultLabel) {
    	nativeSetDefaultLabel(getHandle(), defaultLabel);

	}

	public void setDefaultSymbol(CoreSymbol defaultSymbol) {
    	nativeSetDefaultSymbol(getHandle(),  (null != defaultSymbol ? defaultSymbol.getHandle() : 0));

	}

	public void setFieldNames(CoreVector fieldNames) {
    	nativeSetFieldNames(getHandle(),  (null != fieldNames ? fieldNames.getHandle() : 0));

	}

	public void setUniqueValues(CoreVector uniqueValues) {
    	// Only the vector's handle is sent, so the Java wrapper passed in is not disposed by this
    	// call.
    	nativeSetUniqueValues(getHandle(),  (null != uniqueValues ? uniqueValues.getHandle() : 0));

	}

    private static native long nativeGetDefaultSymbol(long handle);
    private static native long nativeGetFieldNames(long handle);
    private static native long nativeGetUniqueValues(long handle);

    private static native void nativeSetDefaultSymbol(long handle,  long value);
    private static native void nativeSetFieldNames(long handle,  long value);
    private static native void nativeSetUniqueValues(long handle,  long value);

    private static native byte[] nativeGetDefaultLabel(long handle);
    private static native void nativeSetDefaultLabel(long handle, String value);

    private static native long nativeCreateWith(long fieldNames,  long uniqueValues, String defaultLabel,  long defaultSymbol);
    private static native long nativeCreate();
};
