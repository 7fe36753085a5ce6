package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Represents a dictionary symbol style, which is used for creating MIL-2525D symbols. See
 * DictionarySymbolStyle.
 */
public class CoreDictionarySymbolStyle extends CoreSymbolStyle
{

	/**
	 * Creates a dictionary symbol style from symbol style URL. The resource contained in the style
	 * URL path will be loaded only when it is required.
	 *
	 * @param styleUri: a style URL pointing to the dictionary spec and configuration xml files.
	 *
	 * @return The dictionary symbol style.
	 */
	public static CoreDictionarySymbolStyle createDictionarySymbolStyleFromURL(String styleUri) {
        // The URL string is passed to native code as a Java String. Null is returned if native
        // creation yields handle 0.
        return createCoreDictionarySymbolStyleFromHandle(nativeCreateDictionarySymbolStyleFromURL(styleUri));
    }

    /**
     * Returns the dictionary symbol style associated to the specified location for the dictionary specification and configuration XML files (SpecAndConfig.xml).
     * @param spacAndConfigFilePath path to the .xml spec and configuration file.
     * @return The DictionarySymbolStyle.
     */
    public static CoreDictionarySymbolStyle createFromFile(String spacAndConfigFilePath) {
        // Null is returned when native code gives back handle 0, for example when the file cannot
        // be used to create a style.
        return createCoreDictionarySymbolStyleFromHandle(nativeCreateFromFile(spacAndConfigFilePath));
    }

    /**
     * Gets the configuration options for the dictionary symbol style. Configurations are used to change different properties of symbols in your dictionary feature layers. One typical configuration is the appearance of the points as halos or unit dimensions (standard icons).
     * @return The configuration options for the dictionary symbol style. The configuration options will be an array of items each containing a name property and a domain with valid values of the form CoreDictionarySymbolStyle.Configuration.
     */
    public CoreArray getConfigurations() {
        return CoreArray.createFromHandle(nativeGetConfigurations(getHandle()));
    }

    /**
     * The dictionary name property will determine the type of dictionary feature fields of the target features and the renderer provided symbols and text labels.
     * @return The dictionary name property.
     */
    public String getDictionaryName() {
        // Native code returns UTF-8 bytes. A null array maps to a null name rather than to a
        // String.
        byte[] ret = nativeGetDictionaryName(getHandle());
		if (ret != null)
			return new String(ret, StandardCharsets.UTF_8);

		return null;
    }

    /**
     * You can fetch symbols from the style for the different dictionary features you have. You typically call this function in methods such as GeoElement used for inflight editing of features or query results.
     * @param fieldsAndValues: dictionary of key - value pairs containing the dictionary attributes (fields and values) uniquely representing a symbol geometry-agnostic from the style.
     * @return symbol,the dictionary symbol. Nil on errors.
     */
    public CoreTask getSymbolAsync(CoreDictionary fieldsAndValues) {
        // A null fieldsAndValues is passed as handle 0. The symbol arrives through the returned
        // task, not directly.
        return CoreTask.createCoreTaskFromHandle(nativeGetSymbolAsync(getHandle(), fieldsAndValues != null ? fieldsAndValues.getHandle() : 0));
    }

    /**
     * Gets the symbology fields to use for creating dictionary symbol. This array is a subset of all fields defined in the dictionary version or spec. It contains all fields affecting the symbol geometry and style.
     * @return Symbology attribute fields.
     */
    public CoreArray getSymbologyFieldNames() {
        return CoreArray.createFromHandle(nativeGetSymbologyFieldNames(getHandle()));
    }

    /**
     * Gets the text label fields to use for creating dictionary symbol. This array is a subset of all fields defined in the dictionary version or spec. It ONLY contains all fields affecting text labels.
     * @return Text label attribute fields.
     */
    public CoreArray getTextFieldNames() {
        return CoreArray.createFromHandle(nativeGetTextFieldNames(getHandle()));
    }

    /**
     * This constructor is private and used only by createCoreDictionarySymbolStyleFromHandle. The
     * real handle is assigned there.
     */
    private CoreDictionarySymbolStyle()
	{
	}

	/**
	 * This wraps an existing handle and takes ownership of it. A 0 handle yields null.
	 * CoreSymbolStyle.nativeDestroy matches the base type of the handle.
	 */
	public static CoreDictionarySymbolStyle createCoreDictionarySymbolStyleFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreDictionarySymbolStyle ret = new CoreDictionarySymbolStyle();
			if (ret.mHandle != 0) {
				CoreSymbolStyle.nativeDestroy(ret.mHandle);
			}
			ret.mHandle = handle;
			return ret;
		}
		return null;
	}

	/**
	 * A null portal item is passed to native code as handle 0.
	 */
	public CoreDictionarySymbolStyle(CorePortalItem item) {
        mHandle = nativeCreateWithPortalItem(item != null ? item.getHandle() : 0);
    }

	private static native long nativeCreateDictionarySymbolStyleFromURL(String styleUri);

	private static native long nativeCreateFromFile(String spacAndConfigFilePath);

	private static native long nativeCreateWithPortalItem(long item);

	private static native long nativeGetConfigurations(long handle);

	private static native byte[] nativeGetDictionaryName(long handle);

	private static native long nativeGetSymbolAsync(long handle, long fieldsAndValues);

	private static native long nativeGetSymbologyFieldNames(long handle);

	private static native long nativeGetTextFieldNames(long handle);
}
