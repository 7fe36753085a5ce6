/*
 * Converts a core KML container into its public subtype by checking the core node type and
 * delegating to the document or folder factory.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLContainer
import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.jni.CoreKMLNodeType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class KmlContainerFactory :
    ArcGISFactory<CoreKMLContainer, KmlContainer>() {
    public override fun convertToPublic(coreObject: CoreKMLContainer?): KmlContainer? {
        return coreObject?.let {
            // Example: a KMLDOCUMENT core object is cast and wrapped by KmlDocument.Factory; other
            // node types, or a null input, yield null.
            when (it.objectType) {
                CoreKMLNodeType.KMLDOCUMENT -> {
                    KmlDocument.Factory.convertToPublic(it as CoreKMLDocument)!!
                }
                CoreKMLNodeType.KMLFOLDER -> {
                    KmlFolder.Factory.convertToPublic(it as CoreKMLFolder)!!
                }
                else -> {
                    null
                }
            }
        }
    }
}
