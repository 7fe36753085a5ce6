/*
 * Extends the form-element wrapper with field getters, a value update and four change
 * notifications. Each kind of notification pairs a weak reference to a Java listener with a native
 * callback token. Setting a listener first removes any existing registration, then registers a new
 * native callback that points back to this object through a weak global reference helper, created
 * on first use and shared by all four kinds. The public on-methods look up the listener and
 * forward the event, disposing the wrapped payload when there is no listener to take it. Disposal
 * unregisters every callback before handing over to the base class's dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFieldFormElement extends com.sytenix.internal.jni.CoreFormElement {

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Held weakly, so registering does not keep the listener alive; once it is collected, its
	 * events are dropped.
	 */
	private WeakReference<CoreIsEditableChangedCallbackListener> mIsEditableChangedCallbackListener;
	/**
	 * Token returned by native registration; zero means no callback of this kind is registered.
	 */
	private long mIsEditableChangedCallbackHandle;

	private WeakReference<CoreIsRequiredChangedCallbackListener> mIsRequiredChangedCallbackListener;
	private long mIsRequiredChangedCallbackHandle;

	private WeakReference<CoreFieldFormElementValidationErrorsChangedCallbackListener> mValidationErrorsChangedCallbackListener;
	private long mValidationErrorsChangedCallbackHandle;

	private WeakReference<CoreValueChangedCallbackListener> mValueChangedCallbackListener;
	private long mValueChangedCallbackHandle;


	/**
	 * Private, so outside code gets instances only through createCoreFieldFormElementFromHandle.
	 */
	private CoreFieldFormElement() {
		super();

	}

	/**
	 * Zero gives null; otherwise the adopted handle goes into the inherited mHandle, with the base
	 * class's destroy as a guard in case the constructor had allocated one.
	 */
	public static CoreFieldFormElement createCoreFieldFormElementFromHandle(long nativeHandle) {
		CoreFieldFormElement obj = null;
		if(nativeHandle != 0) {
			obj = new CoreFieldFormElement();
			if(obj.mHandle != 0) {
				com.sytenix.internal.jni.CoreFormElement.nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
		}
		return obj;
	}

	/**
	 * Unregisters all four kinds; each helper skips kinds whose token is already zero.
	 */
	private void disposeCallbacks() {
		disposeIsEditableChangedCallback();
		disposeIsRequiredChangedCallback();
		disposeValidationErrorsChangedCallback();
		disposeValueChangedCallback();
	}

	/**
	 * Clears only the callbacks; the element handle itself is left for the base class to release.
	 */
	private void disposeInner() {
		if(this.mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
		}
	}

	/**
	 * Needs both the element handle and the token, so it must run while mHandle is still valid;
	 * zeroing the token makes a repeat call do nothing.
	 */
	private void disposeIsEditableChangedCallback() {
		if(mIsEditableChangedCallbackHandle != 0) {
			nativeDestroyFieldFormElementIsEditableChangedCallback(mHandle, mIsEditableChangedCallbackHandle);
			mIsEditableChangedCallbackHandle = 0;
			mIsEditableChangedCallbackListener = null;
		}
	}

	private void disposeIsRequiredChangedCallback() {
		if(mIsRequiredChangedCallbackHandle != 0) {
			nativeDestroyFieldFormElementIsRequiredChangedCallback(mHandle, mIsRequiredChangedCallbackHandle);
			mIsRequiredChangedCallbackHandle = 0;
			mIsRequiredChangedCallbackListener = null;
		}
	}

	private void disposeValidationErrorsChangedCallback() {
		if(mValidationErrorsChangedCallbackHandle != 0) {
			nativeDestroyFieldFormElementValidationErrorsChangedCallback(mHandle, mValidationErrorsChangedCallbackHandle);
			mValidationErrorsChangedCallbackHandle = 0;
			mValidationErrorsChangedCallbackListener = null;
		}
	}

	private void disposeValueChangedCallback() {
		if(mValueChangedCallbackHandle != 0) {
			nativeDestroyFieldFormElementValueChangedCallback(mHandle, mValueChangedCallbackHandle);
			mValueChangedCallbackHandle = 0;
			mValueChangedCallbackListener = null;
		}
	}

	/**
	 * The finally block makes the base dispose run even if unregistering a callback throws.
	 */
	public void dispose() {
		try {
			disposeInner();
		} finally {
			super.dispose();
		}
	}

	/**
	 * Unregisters callbacks for instances never disposed, prints any exception, and then lets the
	 * base finalizer run.
	 */
	public void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFieldFormElement.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public CoreDomain getDomain() {
		return CoreDomain.createFromHandle(nativeGetDomain(getHandle()));
	}

	public String getFieldName() {
		byte[] valuesBytes = nativeGetFieldName(getHandle());
		String retVal = null;
		if(valuesBytes != null) {
			retVal = new String(valuesBytes, java.nio.charset.StandardCharsets.UTF_8);
		}
		return retVal;
	}

	public CoreFieldType getFieldType() {
		return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
	}

	public String getFormattedValue() {
		byte[] valuesBytes = nativeGetFormattedValue(getHandle());
		String retVal = null;
		if(valuesBytes != null) {
			retVal = new String(valuesBytes, java.nio.charset.StandardCharsets.UTF_8);
		}
		return retVal;
	}

	public boolean getHasValueExpression() {
		return nativeGetHasValueExpression(getHandle());
	}

	public String getHint() {
		byte[] valuesBytes = nativeGetHint(getHandle());
		String retVal = null;
		if(valuesBytes != null) {
			retVal = new String(valuesBytes, java.nio.charset.StandardCharsets.UTF_8);
		}
		return retVal;
	}

	public CoreFormInput getInput() {
		return CoreFormInput.createFromHandle(nativeGetInput(getHandle()));
	}

	public boolean getIsEditable() {
		return nativeGetIsEditable(getHandle());
	}

	public boolean getIsRequired() {
		return nativeGetIsRequired(getHandle());
	}

	public CoreArray getValidationErrors() {
		return CoreArray.createFromHandle(nativeGetValidationErrors(getHandle()));
	}

	public CoreElement getValue() {
		return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
	}

	/**
	 * If no listener was set, or it has been garbage collected, the event is ignored.
	 */
	public void onIsEditableChanged(boolean isEditable) {
		CoreIsEditableChangedCallbackListener listener = (null != mIsEditableChangedCallbackListener) ? mIsEditableChangedCallbackListener.get() : null;
		if(listener != null) {
			listener.isEditableChanged(isEditable);;
		}
	}

	public void onIsRequiredChanged(boolean isRequired) {
		CoreIsRequiredChangedCallbackListener listener = (null != mIsRequiredChangedCallbackListener) ? mIsRequiredChangedCallbackListener.get() : null;
		if(listener != null) {
			listener.isRequiredChanged(isRequired);;
		}
	}

	/**
	 * The handle is wrapped before the listener lookup; if a listener exists it receives the array
	 * and owns it, otherwise the array is disposed here so the native memory is not left behind.
	 */
	public void onValidationErrorsChanged(long nativeHandle) {
		CoreArray validationErrors = CoreArray.createFromHandle(nativeHandle);
		CoreFieldFormElementValidationErrorsChangedCallbackListener listener = (null != mValidationErrorsChangedCallbackListener) ? mValidationErrorsChangedCallbackListener.get() : null;
		if(listener != null) {
			listener.validationErrorsChanged(validationErrors);;
		} else if(validationErrors != null) {
			validationErrors.dispose();
		}
	}

	/**
	 * Same ownership rule as validation errors: the listener takes the wrapped value, and with no
	 * listener the value is disposed right away.
	 */
	public void onValueChanged(long nativeHandle) {
		CoreElement value = CoreElement.createCoreElementFromHandle(nativeHandle);
		CoreValueChangedCallbackListener listener = (null != mValueChangedCallbackListener) ? mValueChangedCallbackListener.get() : null;
		if(listener != null) {
			listener.valueChanged(value);;
		} else if(value != null) {
			value.dispose();
		}
	}

	/**
	 * Null simply unregisters. A non-null listener replaces the old one, whose native callback is
	 * destroyed first, so at most one registration of this kind exists.
	 */
	public void setIsEditableChangedCallback(CoreIsEditableChangedCallbackListener listener) {
		disposeIsEditableChangedCallback();
		if(listener != null) {
			mIsEditableChangedCallbackListener = new WeakReference<CoreIsEditableChangedCallbackListener>(listener);
			// Created once per object and reused by all four registrations, which all pass this
			// same helper to native code.
			if(mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// The token is kept so disposeIsEditableChangedCallback can unregister later.
			mIsEditableChangedCallbackHandle = nativeSetIsEditableChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Same replace-then-register order as the editable callback, for changes to whether the field
	 * is required.
	 */
	public void setIsRequiredChangedCallback(CoreIsRequiredChangedCallbackListener listener) {
		disposeIsRequiredChangedCallback();
		if(listener != null) {
			mIsRequiredChangedCallbackListener = new WeakReference<CoreIsRequiredChangedCallbackListener>(listener);
			if(mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mIsRequiredChangedCallbackHandle = nativeSetIsRequiredChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Same replace-then-register order, for changes to the validation error array.
	 */
	public void setValidationErrorsChangedCallback(CoreFieldFormElementValidationErrorsChangedCallbackListener listener) {
		disposeValidationErrorsChangedCallback();
		if(listener != null) {
			mValidationErrorsChangedCallbackListener = new WeakReference<CoreFieldFormElementValidationErrorsChangedCallbackListener>(listener);
			if(mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mValidationErrorsChangedCallbackHandle = nativeSetValidationErrorsChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Same replace-then-register order, for value changes delivered through onValueChanged.
	 */
	public void setValueChangedCallback(CoreValueChangedCallbackListener listener) {
		disposeValueChangedCallback();
		if(listener != null) {
			mValueChangedCallbackListener = new WeakReference<CoreValueChangedCallbackListener>(listener);
			if(mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mValueChangedCallbackHandle = nativeSetValueChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * A null value is sent to native code as handle zero.
	 */
	public void updateValue(CoreElement value) {
		nativeUpdateValue(getHandle(), value != null ? value.getHandle() : 0);
	}

	private static native void nativeDestroyFieldFormElementIsEditableChangedCallback(long nativeHandle, long callbackHandle);

	private static native void nativeDestroyFieldFormElementIsRequiredChangedCallback(long nativeHandle, long callbackHandle);

	private static native void nativeDestroyFieldFormElementValidationErrorsChangedCallback(long nativeHandle, long callbackHandle);

	private static native void nativeDestroyFieldFormElementValueChangedCallback(long nativeHandle, long callbackHandle);

	private static native long nativeGetDomain(long nativeHandle);

	private static native byte[] nativeGetFieldName(long nativeHandle);

	private static native int nativeGetFieldType(long nativeHandle);

	private static native byte[] nativeGetFormattedValue(long nativeHandle);

	private static native boolean nativeGetHasValueExpression(long nativeHandle);

	private static native byte[] nativeGetHint(long nativeHandle);

	private static native long nativeGetInput(long nativeHandle);

	private static native boolean nativeGetIsEditable(long nativeHandle);

	private static native boolean nativeGetIsRequired(long nativeHandle);

	private static native long nativeGetValidationErrors(long nativeHandle);

	private static native long nativeGetValue(long nativeHandle);

	private static native long nativeSetIsEditableChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);

	private static native long nativeSetIsRequiredChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);

	private static native long nativeSetValidationErrorsChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);

	private static native long nativeSetValueChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);

	private static native void nativeUpdateValue(long nativeHandle, long valueHandle);
}
