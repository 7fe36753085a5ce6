package com.sytenix.internal.jni;

/**
 * The dictionary renderer applies to dictionary feature layers. It receives symbol settings from the symbol style of type CoreDictionarySymbolStyle and the dictionary attributes for a given feature to produce mil2525 symbols at runtime. You can override symbol properties or text labels in some features by setting common keys.
 */
public class CoreDictionaryRenderer extends CoreRenderer
{

	/**
	 * mHandle is inherited from CoreRenderer. A null style is passed to native code as handle 0.
	 */
	public CoreDictionaryRenderer(CoreDictionarySymbolStyle dictionarySymbolStyle) {
        mHandle = nativeCreateWithDictionarySymbolStyle(dictionarySymbolStyle != null ? dictionarySymbolStyle.getHandle() : 0);
    }

	/**
	 * Each of the three arguments becomes handle 0 on its own when null. The style and either
	 * override dictionary can therefore be omitted in any combination.
	 */
	public CoreDictionaryRenderer(CoreDictionarySymbolStyle dictionarySymbolStyle, CoreDictionary symbolFieldOverrides, CoreDictionary textFieldOverrides) {
        mHandle = nativeCreateWithDictionarySymbolStyleAndOverrides(dictionarySymbolStyle != null ? dictionarySymbolStyle.getHandle() : 0, symbolFieldOverrides != null ? symbolFieldOverrides.getHandle() : 0, textFieldOverrides != null ? textFieldOverrides.getHandle() : 0);
    }

    /**
     * Gets the dictionary (mil2525d) symbol style of the dictionary renderer. The returned dictionary symbol style is needed to retrieve the dictionary fields and available configurations.
     * @return Returns the dictionary symbol style.
     */
    public CoreDictionarySymbolStyle getDictionarySymbolStyle() {
        // Every call builds a new wrapper around the handle native code returns. A 0 handle gives
        // null rather than an empty wrapper.
        return CoreDictionarySymbolStyle.createCoreDictionarySymbolStyleFromHandle(nativeGetDictionarySymbolStyle(getHandle()));
    }

    /**
     * The dictionary renderer uses the scale property to decide the scale at which to render a symbol. Commonly used with the scale from map view expression.
     * @return Returns the arcade scale expression.
     */
    public CoreArcadeExpression getScaleExpression() {
        // A 0 handle from native code gives null. Otherwise a new CoreArcadeExpression wrapper is
        // returned on each call.
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetScaleExpression(getHandle()));
    }

    /**
     * Override symbol properties per feature in the dictionary renderer. These properties override properties coming from the fields but not configuration options.
     * @return Returns the symbology field overrides.
     */
    public CoreDictionary getSymbologyFieldOverrides() {
        // The returned CoreDictionary owns the returned handle and destroys it when closed or
        // finalized. Callers should close each returned dictionary. It is null when native code
        // returns 0.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetSymbologyFieldOverrides(getHandle()));
    }

    /**
     * Override text properties per feature in the dictionary renderer text label. These properties override properties coming from the fields but not configuration options.
     * @return Returns the text field overrides.
     */
    public CoreDictionary getTextFieldOverrides() {
        // Same ownership rule as getSymbologyFieldOverrides: a new owning CoreDictionary on each
        // call, or null for a 0 handle.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTextFieldOverrides(getHandle()));
    }

    /**
     * Gets the maximum text visibility scale. The zoom levels beyond the visibility scale range won't show any text even if requested in the style.
     * @return Returns the max scale.
     */
    public double getTextVisibilityMaxScale() {
        return nativeGetTextVisibilityMaxScale(getHandle());
    }

    /**
     * Gets the minimum text visibility scale. The zoom levels beyond the visibility scale range won't show any text even if requested in the style.
     * @return Returns the min scale.
     */
    public double getTextVisibilityMinScale() {
        return nativeGetTextVisibilityMinScale(getHandle());
    }

    /**
     * Indicates whether to show text along with the symbol.
     * @return Returns <code>true</code> if text is visible, <code>false</code> otherwise. The property is true by default.
     */
    public boolean getTextVisible() {
        return nativeGetTextVisible(getHandle());
    }

    /**
     * Sets the dictionary (MIL STD 2525D) symbol style of the dictionary renderer.
     * @param dictionarySymbolStyle dictionary symbol style. May be null.
     */
    public void setDictionarySymbolStyle(CoreDictionarySymbolStyle dictionarySymbolStyle) {
        // Passing null sends handle 0 to native code.
        nativeSetDictionarySymbolStyle(getHandle(), dictionarySymbolStyle != null ? dictionarySymbolStyle.getHandle() : 0);
    }

    /**
     * The dictionary renderer uses the scale property to decide the scale at which to render a symbol. Commonly used with the scale from map view expression.
     * @param scaleExpression scale expression. May be null.
     */
    public void setScaleExpression(CoreArcadeExpression scaleExpression) {
        nativeSetScaleExpression(getHandle(), scaleExpression != null ? scaleExpression.getHandle() : 0);
    }

    /**
     * Override symbol properties per feature in the dictionary renderer. These properties override properties coming from the fields but not configuration options.
     * @param symbolFieldOverrides symbol field overrides. May be null.
     */
    public void setSymbologyFieldOverrides(CoreDictionary symbolFieldOverrides) {
        // Passing null sends handle 0, which clears or replaces the overrides as native code
        // decides.
        nativeSetSymbologyFieldOverrides(getHandle(), symbolFieldOverrides != null ? symbolFieldOverrides.getHandle() : 0);
    }

    /**
     * Override text properties per feature in the dictionary renderer text label. These properties override properties coming from the fields but not configuration options.
     * @param textFieldOverrides text field overrides. May be null.
     */
    public void setTextFieldOverrides(CoreDictionary textFieldOverrides) {
        nativeSetTextFieldOverrides(getHandle(), textFieldOverrides != null ? textFieldOverrides.getHandle() : 0);
    }

    /**
     * Sets the maximum text visibility scale. The zoom levels beyond the visibility scale range won't show any text even if requested in the style.
     * @param maxScale max scale.
     */
    public void setTextVisibilityMaxScale(double maxScale) {
        // The value goes to native code unchanged. There is no range check here, and no check
        // against the minimum scale.
        nativeSetTextVisibilityMaxScale(getHandle(), maxScale);
    }

    /**
     * Sets the minimum text visibility scale. The zoom levels beyond the visibility scale range won't show any text even if requested in the style.
     * @param minScale min scale.
     */
    public void setTextVisibilityMinScale(double minScale) {
        // The value goes to native code unchanged. There is no check here that it is ordered
        // against the maximum scale.
        nativeSetTextVisibilityMinScale(getHandle(), minScale);
    }

    /**
     * Sets whether to show text along with the symbol.
     * @param textVisible text visibility.
     */
    public void setTextVisible(boolean textVisible) {
        nativeSetTextVisible(getHandle(), textVisible);
    }

    /**
     * This constructor is private and leaves mHandle at the default the superclass gives it. It is
     * used only by createCoreDictionaryRendererFromHandle.
     */
    private CoreDictionaryRenderer()
	{
	}

	/**
	 * This wraps an existing native renderer handle and takes ownership of it. A 0 handle returns
	 * null. CoreRenderer.nativeDestroy is used because the handle belongs to the renderer base
	 * type.
	 */
	public static CoreDictionaryRenderer createCoreDictionaryRendererFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreDictionaryRenderer ret = new CoreDictionaryRenderer();
			if (ret.mHandle != 0) {
				CoreRenderer.nativeDestroy(ret.mHandle);
			}
			ret.mHandle = handle;
			return ret;
		}
		return null;
	}

	private static native long nativeCreateWithDictionarySymbolStyle(long dictionarySymbolStyle);

	private static native long nativeCreateWithDictionarySymbolStyleAndOverrides(long dictionarySymbolStyle, long symbolFieldOverrides, long textFieldOverrides);

	private static native long nativeGetDictionarySymbolStyle(long handle);

	private static native long nativeGetScaleExpression(long handle);

	private static native long nativeGetSymbologyFieldOverrides(long handle);

	private static native long nativeGetTextFieldOverrides(long handle);

	private static native double nativeGetTextVisibilityMaxScale(long handle);

	private static native double nativeGetTextVisibilityMinScale(long handle);

	private static native boolean nativeGetTextVisible(long handle);

	private static native void nativeSetDictionarySymbolStyle(long handle, long dictionarySymbolStyle);

	private static native void nativeSetScaleExpression(long handle, long scaleExpression);

	private static native void nativeSetSymbologyFieldOverrides(long handle, long symbolFieldOverrides);

	private static native void nativeSetTextFieldOverrides(long handle, long textFieldOverrides);

	private static native void nativeSetTextVisibilityMaxScale(long handle, double maxScale);

	private static native void nativeSetTextVisibilityMinScale(long handle, double minScale);

	private static native void nativeSetTextVisible(long handle, boolean textVisible);
}
