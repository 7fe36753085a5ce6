/*
 * Exposes the result's core object as a CoreElement, converted on every read.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

internal val SymbolStyleSearchResult.coreElementForSymbolStyleSearchResult
    get(): CoreElement = CoreElement.fromSymbolStyleSearchResult(coreSymbolStyleSearchResult)
