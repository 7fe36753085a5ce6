/*
 * Turns a native KML node into the public KmlNode subclass that matches its reported object type,
 * handing the work to that subclass's own Factory. A null input returns null. Each branch casts
 * the core object to the matching core subclass, so the reported type must agree with the object's
 * runtime class or the cast throws ClassCastException.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.jni.CoreKMLGroundOverlay
import com.sytenix.internal.jni.CoreKMLNetworkLink
import com.sytenix.internal.jni.CoreKMLNode
import com.sytenix.internal.jni.CoreKMLNodeType
import com.sytenix.internal.jni.CoreKMLPhotoOverlay
import com.sytenix.internal.jni.CoreKMLPlacemark
import com.sytenix.internal.jni.CoreKMLScreenOverlay
import com.sytenix.internal.jni.CoreKMLTour
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory for [KmlNode] classes. It allows a [KmlNode] subtype to be constructed from a
 * [CoreKMLNode].
 */
public open class KmlNodeFactory : ArcGISFactory<CoreKMLNode, KmlNode>() {

    /** Convert a native CoreKMLNode into its corresponding higher-level public class. */
    override fun convertToPublic(coreObject: CoreKMLNode?): KmlNode? {

        // Stays null unless one of the type branches below assigns it.
        var kmlNode: KmlNode? = null

        if (coreObject == null) return null

        // use the node type to downcast to the correct implementation class instance
        when (coreObject.objectType) {
            // The !! assumes each subclass factory returns non-null for non-null input; if one
            // returned null, a NullPointerException would be thrown here.
            CoreKMLNodeType.KMLDOCUMENT -> kmlNode = KmlDocument.Factory.convertToPublic(coreObject as CoreKMLDocument)!!
            CoreKMLNodeType.KMLFOLDER -> kmlNode = KmlFolder.Factory.convertToPublic(coreObject as CoreKMLFolder)!!
            CoreKMLNodeType.KMLGROUNDOVERLAY -> kmlNode = KmlGroundOverlay.Factory.convertToPublic(coreObject as CoreKMLGroundOverlay)!!
            CoreKMLNodeType.KMLNETWORKLINK -> kmlNode = KmlNetworkLink.Factory.convertToPublic(coreObject as CoreKMLNetworkLink)!!
            CoreKMLNodeType.KMLPHOTOOVERLAY -> kmlNode = KmlPhotoOverlay.Factory.convertToPublic(coreObject as CoreKMLPhotoOverlay)!!
            CoreKMLNodeType.KMLPLACEMARK -> kmlNode = KmlPlacemark.Factory.convertToPublic(coreObject as CoreKMLPlacemark)!!
            CoreKMLNodeType.KMLSCREENOVERLAY -> kmlNode = KmlScreenOverlay.Factory.convertToPublic(coreObject as CoreKMLScreenOverlay)!!
            CoreKMLNodeType.KMLTOUR -> kmlNode = KmlTour.Factory.convertToPublic(coreObject as CoreKMLTour)!!
            else -> {}
        }

        // A type with no branch, such as UNKNOWN, falls through to else and returns null instead
        // of throwing.
        return kmlNode
    }
}
