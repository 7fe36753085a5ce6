package com.sytenix

import com.sytenix.internal.jni.CoreResourceable

/**
 * Implements the Resourceable interface.
 */
internal class ResourceableImpl(internal val coreResourceable: CoreResourceable) : Resourceable
