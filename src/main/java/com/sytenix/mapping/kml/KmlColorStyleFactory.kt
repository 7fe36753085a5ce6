/*
 * Maps a core color style to the matching public subclass wrapper, chosen by the core object's
 * objectType. The casts rely on that type matching the object's real class.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLColorStyle
import com.sytenix.internal.jni.CoreKMLIconStyle
import com.sytenix.internal.jni.CoreKMLLabelStyle
import com.sytenix.internal.jni.CoreKMLLineStyle
import com.sytenix.internal.jni.CoreKMLPolygonStyle
import com.sytenix.internal.jni.CoreKMLStyleType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class KmlColorStyleFactory : ArcGISFactory<CoreKMLColorStyle, KmlColorStyle>() {
    override fun convertToPublic(coreObject: CoreKMLColorStyle?): KmlColorStyle? {
        // A null core object gives a null objectType, so it falls to the else branch and returns
        // null, as does any unlisted style type.
        return when (coreObject?.objectType) {
            CoreKMLStyleType.KMLICONSTYLE -> KmlIconStyle.Factory.convertToPublic(coreObject as CoreKMLIconStyle)!!
            CoreKMLStyleType.KMLLABELSTYLE -> KmlLabelStyle.Factory.convertToPublic(coreObject as CoreKMLLabelStyle)!!
            CoreKMLStyleType.KMLLINESTYLE -> KmlLineStyle.Factory.convertToPublic(coreObject as CoreKMLLineStyle)!!
            CoreKMLStyleType.KMLPOLYGONSTYLE -> KmlPolygonStyle.Factory.convertToPublic(coreObject as CoreKMLPolygonStyle)!!
            else -> null
        }
    }
}
