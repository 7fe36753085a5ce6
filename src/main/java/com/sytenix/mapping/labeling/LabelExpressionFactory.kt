/*
 * Turns a core label expression handle into its public wrapper, choosing the subclass factory by
 * the handle's reported object type. Unlike the enum converters, a null handle or an unlisted type
 * returns null here without any report.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreArcadeLabelExpression
import com.sytenix.internal.jni.CoreLabelExpression
import com.sytenix.internal.jni.CoreLabelExpressionType
import com.sytenix.internal.jni.CoreSimpleLabelExpression
import com.sytenix.internal.jni.CoreWebmapLabelExpression
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class LabelExpressionFactory : ArcGISFactory<CoreLabelExpression, LabelExpression>() {
    override fun convertToPublic(coreObject: CoreLabelExpression?): LabelExpression? {
        // A null input reaches else through the safe call. Each cast assumes objectType matches
        // the handle's real class, and `!!` throws if the chosen subclass factory returns null.
        return when (coreObject?.objectType) {
            CoreLabelExpressionType.ARCADELABELEXPRESSION -> {
                ArcadeLabelExpression.Factory.convertToPublic(coreObject as CoreArcadeLabelExpression)!!
            }
            CoreLabelExpressionType.SIMPLELABELEXPRESSION -> {
                SimpleLabelExpression.Factory.convertToPublic(coreObject as CoreSimpleLabelExpression)!!
            }
            CoreLabelExpressionType.WEBMAPLABELEXPRESSION -> {
                WebmapLabelExpression.Factory.convertToPublic(coreObject as CoreWebmapLabelExpression)!!
            }
            else -> null
        }
    }
}
