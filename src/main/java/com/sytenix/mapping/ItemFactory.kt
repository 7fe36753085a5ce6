/*
 * Picks the public wrapper for a core item by its object type, handing local and portal items to
 * their own factories.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.jni.CoreItemType
import com.sytenix.internal.jni.CoreLocalItem
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ItemFactory : ArcGISFactory<CoreItem, Item>() {
    override fun convertToPublic(coreObject: CoreItem?): Item? {
        // Null input or any other type, such as unknown, falls to else and yields null.
        return when (coreObject?.objectType) {
            CoreItemType.LOCALITEM -> LocalItem.Factory.convertToPublic(coreObject as CoreLocalItem)!!
            CoreItemType.PORTALITEM -> PortalItem.Factory.convertToPublic(coreObject as CorePortalItem)!!
            else -> null
        }
    }
}
