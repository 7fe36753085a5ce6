/*
 * Concrete EditResult that the edit result factory builds from a core result.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreEditResult

internal class EditResultImpl(coreEditResult: CoreEditResult) : EditResult(coreEditResult)
