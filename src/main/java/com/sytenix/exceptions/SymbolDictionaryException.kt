package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * This exception indicates failure to load or read a symbol dictionary.
 */
public class SymbolDictionaryException(coreError: CoreError) : ArcGISException(coreError)
