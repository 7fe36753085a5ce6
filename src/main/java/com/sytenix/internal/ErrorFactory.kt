package com.sytenix.internal

import com.sytenix.internal.jni.CoreError

public object ErrorFactory {
    /**
     * Returns a new [Throwable] from a [coreErrorHandle].
     */
    @JvmStatic
    public fun createThrowableFromCoreError(coreErrorHandle: Long): Throwable {
        // Converts the native error handle into the public Throwable for callers.
        return CoreError.createCoreErrorFromHandle(coreErrorHandle).convertToPublic()
    }
}
