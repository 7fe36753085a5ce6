/*
 * Exposes the parameters' core object as a CoreElement, converted again on every read.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

internal val SymbolStyleSearchParameters.coreElementForSymbolStyleSearchParameters
    get(): CoreElement = CoreElement.fromSymbolStyleSearchParameters(coreSymbolStyleSearchParameters)
