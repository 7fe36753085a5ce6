package com.sytenix

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * Writes a [UnitSystem] as its encoding and reads it back through [UnitSystem]'s decoder.
 */
internal object UnitSystemSerializer : SealedClassStringSerializer<UnitSystem>(UnitSystem)
