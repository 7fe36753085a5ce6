package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSelectionMode
import unnamed.ErrorReporter

/**
 * Exclusive group of internal/public SelectionMode types.
 */
public sealed class SelectionMode private constructor(
    internal val coreSelectionMode: CoreSelectionMode
) {

    /** The Add select mode type */
    public object Add : SelectionMode(CoreSelectionMode.ADD)

    /** The New select mode type */
    public object New : SelectionMode(CoreSelectionMode.NEW)

    /** The Subtract select mode type */
    public object Subtract : SelectionMode(CoreSelectionMode.SUBTRACT)

    internal object Factory {

        /**
         * Returns the singleton object for each core mode. A core value with no public counterpart
         * goes to ErrorReporter.fail.
         */
        fun convertToPublic(coreSelectionMode: CoreSelectionMode): SelectionMode =
            when (coreSelectionMode) {
                CoreSelectionMode.ADD -> Add
                CoreSelectionMode.NEW -> New
                CoreSelectionMode.SUBTRACT -> Subtract
                else -> ErrorReporter.fail("Could not convert internal CoreSelectionMode enum value to public type.")
            }
    }
}
