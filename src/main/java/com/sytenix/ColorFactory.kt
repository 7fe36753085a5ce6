/*
 * Turns core colors into public Colors for the ArcGISFactory wrapping layer.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreColorType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Wraps the native CoreColor class with the public Color API.
 */
public open class ColorFactory : ArcGISFactory<CoreColor, Color>() {
    /**
     * Returns null for null input and for any type other than RGBCOLOR, so only RGB colors reach
     * the argb cast.
     */
    override fun convertToPublic(coreObject: CoreColor?): Color? {
        return if (coreObject == null)
            null
        else if (coreObject.objectType == CoreColorType.RGBCOLOR)
            Color(coreObject)
        else
            null
    }
}
