package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** @suppress */
public val SubtypeSubtable.coreElementForSubtypeSubtable: CoreElement get() = CoreElement.fromSubtypeSubtable(coreSubtypeSubtable)
