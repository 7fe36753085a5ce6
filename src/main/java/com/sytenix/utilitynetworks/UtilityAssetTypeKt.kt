@file:JvmName("UtilityAssetTypeKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Returns this UtilityAssetType as a CoreElement.
 */
internal val UtilityAssetType.coreElementForUtilityAssetType: CoreElement
    get() = CoreElement.fromUtilityAssetType(coreUtilityAssetType)
