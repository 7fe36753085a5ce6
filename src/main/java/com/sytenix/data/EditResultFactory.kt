/*
 * Maps a core edit result to its public wrapper, choosing the subclass from the core object's
 * reported type.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreEditResult
import com.sytenix.internal.jni.CoreEditResultType
import com.sytenix.internal.jni.CoreFeatureEditResult
import com.sytenix.internal.wrapping.WrappingFactory

internal open class EditResultFactory : WrappingFactory<CoreEditResult, EditResult>(::EditResultImpl) {
  override fun convertToPublic(
    coreObject: CoreEditResult?
  ): EditResult? {
    coreObject ?: return null
    // Any type other than the two below yields null.
    return when (coreObject.objectType) {
      CoreEditResultType.EDITRESULT -> super.convertToPublic(coreObject)
      // Feature results go to the feature factory, and the !! throws if it returns null.
      CoreEditResultType.FEATUREEDITRESULT -> FeatureEditResult.Factory.convertToPublic(coreObject as CoreFeatureEditResult)!!
      else -> null
    }
  }
}
