/*
 * Wraps a native KML document node and adds queries for its schemas and for whether schema or
 * non-schema data appears in its hierarchy. The handle field and getHandle are inherited.
 */
package com.sytenix.internal.jni;

public class CoreKMLDocument extends CoreKMLContainer {

    private static native long nativeCreate();

    private static native boolean nativeGetContainsNonSchemaDataInHierarchy(long handle);

    private static native boolean nativeGetContainsSchemaDataInHierarchy(long handle);

    private static native long nativeGetSchemas(long handle);

    public boolean getContainsNonSchemaDataInHierarchy() {
        return nativeGetContainsNonSchemaDataInHierarchy(this.getHandle());
    }

    public boolean getContainsSchemaDataInHierarchy() {
        return nativeGetContainsSchemaDataInHierarchy(this.getHandle());
    }

    /**
     * Each call wraps the native array handle in a new CoreArray.
     */
    public CoreArray getSchemas() {
        return CoreArray.createFromHandle(nativeGetSchemas(this.getHandle()));
    }

    /**
     * Unlike CoreKMLDataset, the default constructor always creates a native object.
     */
    public CoreKMLDocument() {
        this.mHandle = nativeCreate();
    }

    /**
     * A zero handle returns null without creating anything. Otherwise the freshly created native
     * document is released through CoreKMLNode's static destroy before the given handle is
     * adopted.
     */
    public static CoreKMLDocument createCoreKMLDocumentFromHandle(long handle) {
        if (handle != 0L) {
            CoreKMLDocument document = new CoreKMLDocument();
            // Replace the native object created by the default constructor with the given handle.
            if (document.mHandle != 0L) {
                CoreKMLNode.nativeDestroy(document.mHandle);
            }

            document.mHandle = handle;
            return document;
        } else {
            return null;
        }
    }
}
