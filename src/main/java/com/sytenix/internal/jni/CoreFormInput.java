/*
 * Wraps a native form input behind a long handle and exposes its type and JSON. createFromHandle
 * reads the native type code and hands the handle to the matching subclass factory, so callers get
 * the right wrapper for each kind of input. Each wrapper owns its handle. close, dispose and the
 * finalizer all go through disposeInner, which destroys the native object at most once and then
 * zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreFormInput implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    static {
      // Runs when the class is initialized, before any of its native methods can be called.
      ArcGISEnvironment.initialize();
    }

    // Create CoreFormInput from handle.
    public static CoreFormInput createCoreFormInputFromHandle(long handle) {
        CoreFormInput obj = null;
        // A zero handle yields null rather than a wrapper. A nonzero handle is adopted and is
        // destroyed when this wrapper is disposed.
        if (handle != 0) {
            obj = new CoreFormInput();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
        }
        return obj;
    }

    // Create CoreFormInput of specific type from handle.
    public static CoreFormInput createFromHandle(long handle) {
        if (handle != 0) {
            // fromValue matches the native code exactly and reports through ErrorReporter if no
            // constant has it. For example, code 4 maps to SWITCHFORMINPUT and goes to the
            // CoreSwitchFormInput factory, while -1 maps to UNSUPPORTEDFORMINPUT.
            CoreFormInputType type = CoreFormInputType.fromValue(nativeGetObjectType(handle));
            switch (type) {
                case BARCODESCANNERFORMINPUT:
                    return CoreBarcodeScannerFormInput.createCoreBarcodeScannerFormInputFromHandle(handle);
                case COMBOBOXFORMINPUT:
                    return CoreComboBoxFormInput.createCoreComboBoxFormInputFromHandle(handle);
                case DATETIMEPICKERFORMINPUT:
                    return CoreDateTimePickerFormInput.createCoreDateTimePickerFormInputFromHandle(handle);
                case RADIOBUTTONSFORMINPUT:
                    return CoreRadioButtonsFormInput.createCoreRadioButtonsFormInputFromHandle(handle);
                case SWITCHFORMINPUT:
                    return CoreSwitchFormInput.createCoreSwitchFormInputFromHandle(handle);
                case TEXTAREAFORMINPUT:
                    return CoreTextAreaFormInput.createCoreTextAreaFormInputFromHandle(handle);
                case TEXTBOXFORMINPUT:
                    return CoreTextBoxFormInput.createCoreTextBoxFormInputFromHandle(handle);
                case UNSUPPORTEDFORMINPUT:
                    return CoreUnsupportedFormInput.createCoreUnsupportedFormInputFromHandle(handle);
                default:
                // After the report, control leaves the switch and the method returns null.
                ErrorReporter.report(type);
            }
        }
        return null;
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller through, so close followed by the finalizer
        // destroys the native object once.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After disposal, every getter passes a zero handle to native code.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
          dispose();
      }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreFormInput.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            // Runs in finally so the superclass finalizer is called even if disposal threw.
            super.finalize();
        }
    }

    // Get the corresponding handle.
    public long getHandle() {
        return mHandle;
    }

    // Runtime type of the object.
    public CoreFormInputType getObjectType() {
        return CoreFormInputType.fromValue(nativeGetObjectType(getHandle()));
    }

    // Unknown JSON as a dictionary.
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    // Unsupported JSON as a dictionary.
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    // Returns this form input's JSON representation.
    public String toJSON() {
        byte[] tempValue = nativeToJSON(getHandle());
        // A null byte array from native code gives null. Otherwise the bytes are decoded as UTF-8.
        return tempValue != null ? new String(tempValue, StandardCharsets.UTF_8) : null;
    }

    public static native void nativeDestroy(long nativeHandle);

    private static native int nativeGetObjectType(long nativeHandle);

    private static native long nativeGetUnknownJSON(long nativeHandle);

    private static native long nativeGetUnsupportedJSON(long nativeHandle);

    private static native byte[] nativeToJSON(long nativeHandle);

}
