/*
 * Wraps a native popup that pairs a geo element with a popup definition, and sends each query to a
 * static native method keyed by the handle. Results that are native objects come back as handles
 * and are wrapped by each type's factory. Text comes back as UTF-8 bytes and is decoded here.
 * Object arguments that are null are passed to native code as handle 0. The popup owns its native
 * object until dispose, close or the finalizer destroys it, which happens once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopup implements Closeable {


	protected long mWeakGlobalReferenceHelper;

	/**
	 * Address of the owned native popup. It is 0 after disposal, and from then on every native
	 * call receives 0.
	 */
	protected long mHandle;
	/**
	 * Becomes true on the first dispose, so the native popup is destroyed at most once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Environment setup runs when the class loads, before any native method can be called.
		ArcGISEnvironment.initialize();
	}

	public CorePopup() {
	}

	public CorePopup(CoreElement coreElement, CorePopupDefinition popupDefinition) {

		// Either argument may be null, and a null argument is sent as handle 0.
		long coreElementHandle = 0;
		if (coreElement != null) {
			coreElementHandle = coreElement.getHandle();
		}
		long popupDefinitionHandle = 0;
		if (popupDefinition != null) {
			popupDefinitionHandle = popupDefinition.getHandle();
		}
		setHandle(nativeCreateWithGeoElement(coreElementHandle, popupDefinitionHandle));

	}

	/**
	 * Adopts an existing native popup handle, so a later dispose destroys it. Handle 0 gives null.
	 */
	public static CorePopup createCorePopupFromHandle(long handle) {
		if (handle != 0) {
			CorePopup corePopup = new CorePopup();
			if (corePopup.getHandle() != 0) {
				nativeDestroy(corePopup.getHandle());
			}
			corePopup.setHandle(handle);
			return corePopup;
		} else {
			return null;
		}
	}

	private void disposeInner() {

		// compareAndSet allows only the first of dispose, close or finalize to destroy the native
		// popup, even when threads race.
		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			// With the handle zeroed, later calls hand native code 0 rather than a freed address.
			setHandle(0);
		}

	}

	/**
	 * Builds a popup from a geo element alone, with no definition argument. A null element is sent
	 * as 0, and a 0 result gives null.
	 */
	static public CorePopup fromGeoElement(CoreElement geoElement) {
		long geoElementHandle = 0;
		if (geoElement != null) {
			geoElementHandle = geoElement.getHandle();
		}
		long handle = nativeFromGeoElement(geoElementHandle);
		return CorePopup.createCorePopupFromHandle(handle);
	}

	/**
	 * Passes the enum's int value to native code and maps the returned int back with
	 * CoreDateTimeFormat.fromValue. dateFormat must not be null, because getValue is called on it.
	 */
	static public CoreDateTimeFormat toDateTimeFormat(CorePopupDateFormat dateFormat) {
		int dateFormatValue = dateFormat.getValue();
		int cVal = nativeToDateTimeFormat(
				dateFormatValue
		);
		CoreDateTimeFormat result = CoreDateTimeFormat.fromValue(cVal);
		return result;
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	public CoreTask evaluateExpressionsAsync() {
		// Native code starts the evaluation and returns a task handle. It is wrapped as a
		// CoreTask, or gives null when the handle is 0.
		long handle = nativeEvaluateExpressionsAsync(getHandle());
		return CoreTask.createCoreTaskFromHandle(handle);
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Finalizer exceptions are printed instead of propagated, and super.finalize runs in
			// the finally block.
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CorePopup.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public CoreArray getEvaluatedElements() {
		long handle = nativeGetEvaluatedElements(getHandle());
		// The native array handle is wrapped through CoreArray.createFromHandle.
		return CoreArray.createFromHandle(handle);
	}

	public CoreElement getFieldValue(CorePopupField field) {
		long fieldHandle = 0;
		if (field != null) {
			fieldHandle = field.getHandle();
		}
		// A null field is sent as handle 0. The value comes back as a native element handle and is
		// wrapped through CoreElement's factory.
		long handle = nativeGetFieldValue(getHandle(), fieldHandle);
		return CoreElement.createCoreElementFromHandle(handle);
	}

	public CoreElement getFieldValueFromStringAndPopupElement(String fieldName, CorePopupElement popupElement) {
		long popupElementHandle = 0;
		if (popupElement != null) {
			popupElementHandle = popupElement.getHandle();
		}
		// Looks up the value by field name within the given popup element. A null popupElement is
		// sent as handle 0.
		long handle = nativeGetFieldValueFromStringAndPopupElement(getHandle(), fieldName, popupElementHandle);
		return CoreElement.createCoreElementFromHandle(handle);
	}

	public String getFormattedValue(CorePopupField field) {
		String result = null;
		long fieldHandle = 0;
		if (field != null) {
			fieldHandle = field.getHandle();
		}
		// The formatted text arrives as UTF-8 bytes, and a null array gives a null result.
		byte[] arr = nativeGetFormattedValue(getHandle(), fieldHandle);
		if (arr != null) {
			result = new String(arr, StandardCharsets.UTF_8);
		}
		return result;
	}

	public CoreElement getGeoElement() {
		long handle = nativeGetGeoElement(getHandle());
		return CoreElement.createCoreElementFromHandle(handle);
	}

	public long getHandle() {
		return this.mHandle;
	}

	public CorePopupDefinition getPopupDefinition() {
		long handle = nativeGetPopupDefinition(getHandle());
		return CorePopupDefinition.createCorePopupDefinitionFromHandle(handle);
	}

	public CoreArrayObservable getRequestables() {
		// The requestables come back as an observable array handle, wrapped through
		// CoreArrayObservable's factory.
		long handle = nativeGetRequestables(getHandle());
		return CoreArrayObservable.createCoreArrayObservableFromHandle(handle);
	}

	public CoreSymbol getSymbol() {
		long handle = nativeGetSymbol(getHandle());
		return CoreSymbol.createFromHandle(handle);
	}

	public String getTitle() {
		String result = null;
		byte[] arr = nativeGetTitle(
				getHandle()
		);
		if (arr != null) {
			// The title is decoded from UTF-8 bytes, and a null array leaves it null.
			result = new String(arr, StandardCharsets.UTF_8);
		}
		return result;
	}

	public CoreGeometry getUserInput() {
		long handle = nativeGetUserInput(getHandle());
		// The user input geometry is wrapped through CoreGeometry.createFromHandle.
		return CoreGeometry.createFromHandle(handle);
	}

	public void setUserInput(CoreGeometry value) {
		long valueHandle = 0;
		if (value != null) {
			// A null geometry is passed to native code as handle 0.
			valueHandle = value.getHandle();
		}
		nativeSetUserInput(
				getHandle(),
				valueHandle
		);
	}

	public String substitute(String text) {
		String result = null;
		byte[] arr = nativeSubstitute(
				getHandle(),
				text
		);
		// Native code substitutes into the given text and returns UTF-8 bytes. A null array gives
		// a null string.
		if (arr != null) {
			result = new String(arr, StandardCharsets.UTF_8);
		}
		return result;
	}

	private void setHandle(long handle) {
		this.mHandle = handle;
	}

	private static native long nativeCreateWithGeoElement(
			long coreElementHandle,
			long popupDefinitionHandle
	);

	/**
	 * This function deletes Popup native object pointed by `handle`.
	 *
	 * @param handle Native handle of Popup object.
	 */
	public static native void nativeDestroy(long handle);

	private static native long nativeEvaluateExpressionsAsync(
			long handle
	);

	private static native long nativeFromGeoElement(
			long geoElementHandle
	);

	private static native long nativeGetEvaluatedElements(
			long handle
	);

	private static native long nativeGetFieldValue(
			long handle,
			long fieldHandle
	);

	private static native long nativeGetFieldValueFromStringAndPopupElement(
			long handle,
			String fieldName,
			long popupElementHandle
	);

	private static native byte[] nativeGetFormattedValue(
			long handle,
			long fieldHandle
	);

	private static native long nativeGetGeoElement(
			long handle
	);

	private static native long nativeGetPopupDefinition(
			long handle
	);

	private static native long nativeGetRequestables(
			long handle
	);

	private static native long nativeGetSymbol(
			long handle
	);

	private static native byte[] nativeGetTitle(
			long handle
	);

	private static native long nativeGetUserInput(
			long handle
	);

	private static native void nativeSetUserInput(
			long handle,
			long valueHandle
	);

	private static native byte[] nativeSubstitute(
			long handle,
			String text
	);

	private static native int nativeToDateTimeFormat(
			int dateFormatValue
	);


}
