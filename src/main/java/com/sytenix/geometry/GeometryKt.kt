/*
 * Exposes a geometry's core object wrapped as a core element for internal callers.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

internal val Geometry.coreElementForGeometry: CoreElement
  get() = CoreElement.fromGeometry(coreGeometry)
