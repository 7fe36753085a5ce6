package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines the properties used to place a label on a map view.
 */
public class CoreLabelDefinition implements Closeable, CoreJSONSerializable {
	/**
	 * Guards disposal so that nativeDestroy runs at most once for this wrapper. This holds even
	 * when close, dispose and the finalizer are called repeatedly or from different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Default constructor
	 */
	public CoreLabelDefinition() {
		// A zero handle means no native object is attached yet. The factory relies on this and
		// replaces it with an existing handle.
		mHandle = 0;
	}
	/**
	 * Construct from an expression and text symbol.
	 */
	public CoreLabelDefinition(CoreLabelExpression expression, CoreTextSymbol symbol) {
		// A null expression or symbol is passed to the native constructor as handle 0.
		mHandle = nativeCreateWithExpressionAndSymbol(expression == null ? 0 : expression.getHandle(), symbol == null ? 0 : symbol.getHandle());
	}
	/**
	 * Factory to create a CoreLabelDefinition instance from an existing native handle.
	 *
	 * @return A new instance of CoreLabelDefinition, or null if handle is 0
	 */
	public static CoreLabelDefinition createCoreLabelDefinitionFromHandle(long handle) {
		// Handle 0 yields null rather than a wrapper with no native object. Callers of getters
		// built on this factory must therefore expect null.
		if (handle != 0) {
			CoreLabelDefinition ret = new CoreLabelDefinition();
			if (ret.mHandle != 0)
				nativeDestroy(ret.mHandle);
			// From here the wrapper owns the handle. dispose or the finalizer will pass it to
			// nativeDestroy, so the same handle must not be wrapped by two instances.
			ret.mHandle = handle;
			return ret;
		}
		return null;
	}
	private void disposeInner() {
		// Only the first caller to flip the flag destroys the native object. Later calls return
		// without doing anything.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Zeroing the handle makes any later getter or setter pass 0 to native code rather
			// than a destroyed handle.
			mHandle = 0;
		}
	}
	/**
	 * Creates a label definition from a JSON-encoded string.
	 */
	public static CoreLabelDefinition fromJSON(String json) {
		// A 0 result from the native parser becomes null here, not an empty definition.
		return createCoreLabelDefinitionFromHandle(nativeFromJSON(json));
	}
	@Override
	public void close() {
		// This lets try-with-resources release the native object.
		dispose();
	}
	/**
	 * If this method is not called manually, then it will be called during finalization.
	 */
	public void dispose() {
		disposeInner();
	}
	@Override
	public void finalize() throws Throwable {
		// This runs if dispose was never called. An Exception from disposal is printed to stderr
		// rather than propagated, and super.finalize always runs.
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreLabelDefinition.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	/**
	 * The angle to rotate the labels.
	 */
	public CoreLabelAngle getAngle() {
		return CoreLabelAngle.createCoreLabelAngleFromHandle(nativeGetAngle(getHandle()));
	}
	/**
	 * The label deconfliction strategy.
	 */
	public CoreLabelDeconflictionStrategy getDeconflictionStrategy() {
		return CoreLabelDeconflictionStrategy.fromValue(nativeGetDeconflictionStrategy(getHandle()));
	}
	/**
	 * The expression to be used for placing label text on features.
	 */
	public CoreLabelExpression getExpression() {
		// createFromHandle reads the native object type and returns the matching subclass, not a
		// plain CoreLabelExpression.
		return CoreLabelExpression.createFromHandle(nativeGetExpression(getHandle()));
	}
	/**
	 * The label overlapping strategy on the boundary of a feature.
	 */
	public CoreLabelOverlapStrategy getFeatureBoundaryOverlapStrategy() {
		return CoreLabelOverlapStrategy.fromValue(nativeGetFeatureBoundaryOverlapStrategy(getHandle()));
	}
	/**
	 * The label overlapping strategy within a feature's interior.
	 */
	public CoreLabelOverlapStrategy getFeatureInteriorOverlapStrategy() {
		return CoreLabelOverlapStrategy.fromValue(nativeGetFeatureInteriorOverlapStrategy(getHandle()));
	}
	/**
	 * The label geometry strategy.
	 */
	public CoreLabelGeometryStrategy getGeometryStrategy() {
		return CoreLabelGeometryStrategy.fromValue(nativeGetGeometryStrategy(getHandle()));
	}
	/**
	 * Get the value of the native core handle.
	 */
	public long getHandle() {
		return mHandle;
	}
	/**
	 * The label overlapping strategy with respect to other labels.
	 */
	public CoreLabelOverlapStrategy getLabelOverlapStrategy() {
		return CoreLabelOverlapStrategy.fromValue(nativeGetLabelOverlapStrategy(getHandle()));
	}
	/**
	 * The line connection for labels.
	 */
	public CoreLabelLineConnection getLineConnection() {
		return CoreLabelLineConnection.fromValue(nativeGetLineConnection(getHandle()));
	}
	/**
	 * The label orientation along a line.
	 */
	public CoreLabelLineOrientation getLineOrientation() {
		return CoreLabelLineOrientation.fromValue(nativeGetLineOrientation(getHandle()));
	}
	/**
	 * The maximum scale at which labels are displayed.
	 */
	public double getMaxScale() {
		return nativeGetMaxScale(getHandle());
	}
	/**
	 * The minimum scale at which labels are displayed.
	 */
	public double getMinScale() {
		return nativeGetMinScale(getHandle());
	}
	/**
	 * The strategy used when label placement is for multipart features.
	 */
	public CoreLabelMultipartStrategy getMultipartStrategy() {
		return CoreLabelMultipartStrategy.fromValue(nativeGetMultipartStrategy(getHandle()));
	}
	/**
	 * The name of the label definition.
	 */
	public String getName() {
		byte[] raw = nativeGetName(getHandle());
		// Native strings arrive as UTF-8 bytes. A null array maps to null, not to an empty string.
		return raw != null ? new String(raw, StandardCharsets.UTF_8) : null;
	}
	/**
	 * Movement of the labels in the direction of the angle.
	 */
	public double getOffsetDistance() {
		return nativeGetOffsetDistance(getHandle());
	}
	/**
	 * The overrun strategy for labels.
	 */
	public CoreLabelOverrunStrategy getOverrunStrategy() {
		return CoreLabelOverrunStrategy.fromValue(nativeGetOverrunStrategy(getHandle()));
	}
	/**
	 * The label placement.
	 */
	public CoreLabelingPlacement getPlacement() {
		return CoreLabelingPlacement.fromValue(nativeGetPlacement(getHandle()));
	}
	/**
	 * The priority value of the labels.
	 */
	public double getPriority() {
		return nativeGetPriority(getHandle());
	}
	/**
	 * The distance used when removing duplicate labels.
	 */
	public double getRemoveDuplicatesDistance() {
		return nativeGetRemoveDuplicatesDistance(getHandle());
	}
	/**
	 * Whether duplicate labels should be removed.
	 */
	public CoreLabelRemoveDuplicatesStrategy getRemoveDuplicatesStrategy() {
		return CoreLabelRemoveDuplicatesStrategy.fromValue(nativeGetRemoveDuplicatesStrategy(getHandle()));
	}
	/**
	 * The distance along line over which to repeat the labels.
	 */
	public double getRepeatDistance() {
		return nativeGetRepeatDistance(getHandle());
	}
	/**
	 * Whether labels should be repeated.
	 */
	public CoreLabelRepeatStrategy getRepeatStrategy() {
		return CoreLabelRepeatStrategy.fromValue(nativeGetRepeatStrategy(getHandle()));
	}
	/**
	 * The stack alignment for stacked labels.
	 */
	public CoreLabelStackAlignment getStackAlignment() {
		return CoreLabelStackAlignment.fromValue(nativeGetStackAlignment(getHandle()));
	}
	/**
	 * The stack break position for stacked labels.
	 */
	public CoreLabelStackBreakPosition getStackBreakPosition() {
		return CoreLabelStackBreakPosition.fromValue(nativeGetStackBreakPosition(getHandle()));
	}
	/**
	 * The row length of a label stack.
	 */
	public double getStackRowLength() {
		return nativeGetStackRowLength(getHandle());
	}
	/**
	 * A CoreVector containing the separators that create a stack.
	 */
	public CoreVector getStackSeparators() {
		return CoreVector.createCoreVectorFromHandle(nativeGetStackSeparators(getHandle()));
	}
	/**
	 * The stack placement strategy for stacked labels.
	 */
	public CoreLabelStackStrategy getStackStrategy() {
		return CoreLabelStackStrategy.fromValue(nativeGetStackStrategy(getHandle()));
	}
	/**
	 * The text layout of the labels.
	 */
	public CoreLabelTextLayout getTextLayout() {
		return CoreLabelTextLayout.fromValue(nativeGetTextLayout(getHandle()));
	}
	/**
	 * The label text orientation.
	 */
	public CoreLabelTextOrientation getTextOrientation() {
		return CoreLabelTextOrientation.fromValue(nativeGetTextOrientation(getHandle()));
	}
	/**
	 * The text symbol used for labels.
	 */
	public CoreTextSymbol getTextSymbol() {
		return CoreTextSymbol.createCoreTextSymbolFromHandle(nativeGetTextSymbol(getHandle()));
	}
	/**
	 * A CoreDictionary containing unknown JSON properties.
	 */
	@Override
	public CoreDictionary getUnknownJSON() {
		// Returns null when the native side returns handle 0.
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}
	/**
	 * A CoreDictionary containing unsupported JSON properties.
	 */
	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}
	/**
	 * Whether the label expression returns a coded value instead of its value.
	 */
	public boolean getUseCodedValues() {
		return nativeGetUseCodedValues(getHandle());
	}
	/**
	 * The query to determine if this label definition is applied.
	 */
	public String getWhereClause() {
		byte[] raw = nativeGetWhereClause(getHandle());
		// This uses the same UTF-8 decoding and null pass-through as getName.
		return raw != null ? new String(raw, StandardCharsets.UTF_8) : null;
	}
	/**
	 * The angle to rotate the labels.
	 */
	public void setAngle(CoreLabelAngle value) {
		// Null is sent to native code as handle 0.
		nativeSetAngle(getHandle(), value == null ? 0 : value.getHandle());
	}
	/**
	 * The label deconfliction strategy.
	 */
	public void setDeconflictionStrategy(CoreLabelDeconflictionStrategy value) {
		// The enum setters call value.getValue() without a check. A null argument throws
		// NullPointerException before anything reaches native code.
		nativeSetDeconflictionStrategy(getHandle(), value.getValue());
	}
	/**
	 * The expression to be used for placing label text on features.
	 */
	public void setExpression(CoreLabelExpression value) {
		nativeSetExpression(getHandle(), value == null ? 0 : value.getHandle());
	}
	/**
	 * The label overlapping strategy on the boundary of a feature.
	 */
	public void setFeatureBoundaryOverlapStrategy(CoreLabelOverlapStrategy value) {
		nativeSetFeatureBoundaryOverlapStrategy(getHandle(), value.getValue());
	}
	/**
	 * The label overlapping strategy within a feature's interior.
	 */
	public void setFeatureInteriorOverlapStrategy(CoreLabelOverlapStrategy value) {
		nativeSetFeatureInteriorOverlapStrategy(getHandle(), value.getValue());
	}
	/**
	 * The label geometry strategy.
	 */
	public void setGeometryStrategy(CoreLabelGeometryStrategy value) {
		nativeSetGeometryStrategy(getHandle(), value.getValue());
	}
	/**
	 * The label overlapping strategy with respect to other labels.
	 */
	public void setLabelOverlapStrategy(CoreLabelOverlapStrategy value) {
		nativeSetLabelOverlapStrategy(getHandle(), value.getValue());
	}
	/**
	 * The line connection for labels.
	 */
	public void setLineConnection(CoreLabelLineConnection value) {
		nativeSetLineConnection(getHandle(), value.getValue());
	}
	/**
	 * The label orientation along a line.
	 */
	public void setLineOrientation(CoreLabelLineOrientation value) {
		nativeSetLineOrientation(getHandle(), value.getValue());
	}
	/**
	 * The maximum scale at which labels are displayed.
	 */
	public void setMaxScale(double value) {
		// The value is passed as-is, with no check against getMinScale or for range.
		nativeSetMaxScale(getHandle(), value);
	}
	/**
	 * The minimum scale at which labels are displayed.
	 */
	public void setMinScale(double value) {
		nativeSetMinScale(getHandle(), value);
	}
	/**
	 * The strategy used when label placement is for multipart features.
	 */
	public void setMultipartStrategy(CoreLabelMultipartStrategy value) {
		nativeSetMultipartStrategy(getHandle(), value.getValue());
	}
	/**
	 * The name of the label definition.
	 */
	public void setName(String value) {
		// The setter hands over a Java String, while the getter decodes UTF-8 bytes.
		nativeSetName(getHandle(), value);
	}
	/**
	 * Movement of the labels in the direction of the angle.
	 */
	public void setOffsetDistance(double value) {
		nativeSetOffsetDistance(getHandle(), value);
	}
	/**
	 * The overrun strategy for labels.
	 */
	public void setOverrunStrategy(CoreLabelOverrunStrategy value) {
		nativeSetOverrunStrategy(getHandle(), value.getValue());
	}
	/**
	 * The label placement.
	 */
	public void setPlacement(CoreLabelingPlacement value) {
		nativeSetPlacement(getHandle(), value.getValue());
	}
	/**
	 * The priority value of the labels.
	 */
	public void setPriority(double value) {
		nativeSetPriority(getHandle(), value);
	}
	/**
	 * The distance used when removing duplicate labels.
	 */
	public void setRemoveDuplicatesDistance(double value) {
		nativeSetRemoveDuplicatesDistance(getHandle(), value);
	}
	/**
	 * Whether duplicate labels should be removed.
	 */
	public void setRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy value) {
		nativeSetRemoveDuplicatesStrategy(getHandle(), value.getValue());
	}
	/**
	 * The distance along line over which to repeat the labels.
	 */
	public void setRepeatDistance(double value) {
		nativeSetRepeatDistance(getHandle(), value);
	}
	/**
	 * Whether labels should be repeated.
	 */
	public void setRepeatStrategy(CoreLabelRepeatStrategy value) {
		nativeSetRepeatStrategy(getHandle(), value.getValue());
	}
	/**
	 * The stack alignment for stacked labels.
	 */
	public void setStackAlignment(CoreLabelStackAlignment value) {
		nativeSetStackAlignment(getHandle(), value.getValue());
	}
	/**
	 * The stack break position for stacked labels.
	 */
	public void setStackBreakPosition(CoreLabelStackBreakPosition value) {
		nativeSetStackBreakPosition(getHandle(), value.getValue());
	}
	/**
	 * The row length of a label stack.
	 */
	public void setStackRowLength(double value) {
		nativeSetStackRowLength(getHandle(), value);
	}
	/**
	 * A CoreVector containing the separators that create a stack.
	 */
	public void setStackSeparators(CoreVector value) {
		// Null is sent as handle 0, as with the other object-valued setters.
		nativeSetStackSeparators(getHandle(), value == null ? 0 : value.getHandle());
	}
	/**
	 * The stack placement strategy for stacked labels.
	 */
	public void setStackStrategy(CoreLabelStackStrategy value) {
		nativeSetStackStrategy(getHandle(), value.getValue());
	}
	/**
	 * The text layout of the labels.
	 */
	public void setTextLayout(CoreLabelTextLayout value) {
		nativeSetTextLayout(getHandle(), value.getValue());
	}
	/**
	 * The label text orientation.
	 */
	public void setTextOrientation(CoreLabelTextOrientation value) {
		nativeSetTextOrientation(getHandle(), value.getValue());
	}
	/**
	 * The text symbol used for labels.
	 */
	public void setTextSymbol(CoreTextSymbol value) {
		// Null is sent as handle 0.
		nativeSetTextSymbol(getHandle(), value == null ? 0 : value.getHandle());
	}
	/**
	 * Whether the label expression returns a coded value instead of its value.
	 */
	public void setUseCodedValues(boolean value) {
		nativeSetUseCodedValues(getHandle(), value);
	}
	/**
	 * The query to determine if this label definition is applied.
	 */
	public void setWhereClause(String value) {
		// The String is passed as-is, including null.
		nativeSetWhereClause(getHandle(), value);
	}
	/**
	 * Serializes a label definition to a JSON-encoded string.
	 */
	@Override
	public String toJSON() {
		byte[] raw = nativeToJSON(getHandle());
		// A null byte array from native code gives a null JSON string.
		return raw != null ? new String(raw, StandardCharsets.UTF_8) : null;
	}
	private static native long nativeCreateWithExpressionAndSymbol(long expression, long symbol);
	public static native void nativeDestroy(long handle);
	private static native long nativeFromJSON(String json);
	private static native long nativeGetAngle(long handle);
	private static native int nativeGetDeconflictionStrategy(long handle);
	private static native long nativeGetExpression(long handle);
	private static native int nativeGetFeatureBoundaryOverlapStrategy(long handle);
	private static native int nativeGetFeatureInteriorOverlapStrategy(long handle);
	private static native int nativeGetGeometryStrategy(long handle);
	private static native int nativeGetLabelOverlapStrategy(long handle);
	private static native int nativeGetLineConnection(long handle);
	private static native int nativeGetLineOrientation(long handle);
	private static native double nativeGetMaxScale(long handle);
	private static native double nativeGetMinScale(long handle);
	private static native int nativeGetMultipartStrategy(long handle);
	private static native byte[] nativeGetName(long handle);
	private static native double nativeGetOffsetDistance(long handle);
	private static native int nativeGetOverrunStrategy(long handle);
	private static native int nativeGetPlacement(long handle);
	private static native double nativeGetPriority(long handle);
	private static native double nativeGetRemoveDuplicatesDistance(long handle);
	private static native int nativeGetRemoveDuplicatesStrategy(long handle);
	private static native double nativeGetRepeatDistance(long handle);
	private static native int nativeGetRepeatStrategy(long handle);
	private static native int nativeGetStackAlignment(long handle);
	private static native int nativeGetStackBreakPosition(long handle);
	private static native double nativeGetStackRowLength(long handle);
	private static native long nativeGetStackSeparators(long handle);
	private static native int nativeGetStackStrategy(long handle);
	private static native int nativeGetTextLayout(long handle);
	private static native int nativeGetTextOrientation(long handle);
	private static native long nativeGetTextSymbol(long handle);
	private static native long nativeGetUnknownJSON(long handle);
	private static native long nativeGetUnsupportedJSON(long handle);
	private static native boolean nativeGetUseCodedValues(long handle);
	private static native byte[] nativeGetWhereClause(long handle);
	private static native void nativeSetAngle(long handle, long value);
	private static native void nativeSetDeconflictionStrategy(long handle, int value);
	private static native void nativeSetExpression(long handle, long value);
	private static native void nativeSetFeatureBoundaryOverlapStrategy(long handle, int value);
	private static native void nativeSetFeatureInteriorOverlapStrategy(long handle, int value);
	private static native void nativeSetGeometryStrategy(long handle, int value);
	private static native void nativeSetLabelOverlapStrategy(long handle, int value);
	private static native void nativeSetLineConnection(long handle, int value);
	private static native void nativeSetLineOrientation(long handle, int value);
	private static native void nativeSetMaxScale(long handle, double value);
	private static native void nativeSetMinScale(long handle, double value);
	private static native void nativeSetMultipartStrategy(long handle, int value);
	private static native void nativeSetName(long handle, String value);
	private static native void nativeSetOffsetDistance(long handle, double value);
	private static native void nativeSetOverrunStrategy(long handle, int value);
	private static native void nativeSetPlacement(long handle, int value);
	private static native void nativeSetPriority(long handle, double value);
	private static native void nativeSetRemoveDuplicatesDistance(long handle, double value);
	private static native void nativeSetRemoveDuplicatesStrategy(long handle, int value);
	private static native void nativeSetRepeatDistance(long handle, double value);
	private static native void nativeSetRepeatStrategy(long handle, int value);
	private static native void nativeSetStackAlignment(long handle, int value);
	private static native void nativeSetStackBreakPosition(long handle, int value);
	private static native void nativeSetStackRowLength(long handle, double value);
	private static native void nativeSetStackSeparators(long handle, long value);
	private static native void nativeSetStackStrategy(long handle, int value);
	private static native void nativeSetTextLayout(long handle, int value);
	private static native void nativeSetTextOrientation(long handle, int value);
	private static native void nativeSetTextSymbol(long handle, long value);
	private static native void nativeSetUseCodedValues(long handle, boolean value);
	private static native void nativeSetWhereClause(long handle, String value);
	private static native byte[] nativeToJSON(long handle);
	/**
	 * This is 0 before a handle is attached and after disposal. Every accessor passes it to native
	 * code without checking it.
	 */
	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;
	static {
		// Runs ArcGISEnvironment.initialize when the class is initialized, before any of its
		// native methods can be called.
		ArcGISEnvironment.initialize();
	}

}
