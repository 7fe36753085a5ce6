/*
 * Exposes an analysis's core element, built from its core analysis.
 */
@file:JvmName("AnalysisKt")

package com.sytenix.analysis

import com.sytenix.internal.jni.CoreElement

internal val Analysis.coreElementForAnalysis: CoreElement get() = CoreElement.fromAnalysis(coreAnalysis)
