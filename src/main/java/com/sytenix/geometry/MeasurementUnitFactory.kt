/*
 * Turns an internal unit into the public subclass matching its reported type, by handing it to the
 * angular, area or linear unit factory. The companion lookups by WKID go through this.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnit
import com.sytenix.internal.jni.CoreAreaUnit
import com.sytenix.internal.jni.CoreLinearUnit
import com.sytenix.internal.jni.CoreUnit
import com.sytenix.internal.jni.CoreUnitType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory definition and implementation for converting the internal
 * [com.sytenix.internal.jni.CoreUnit] type to its public instance.
 */
internal open class MeasurementUnitFactory : ArcGISFactory<CoreUnit, MeasurementUnit>() {
    override fun convertToPublic(coreObject: CoreUnit?): MeasurementUnit? {
        // A null input has a null type, so it falls to the null branch, as does any unlisted type.
        return when (coreObject?.objectType) {
            CoreUnitType.ANGULARUNIT -> AngularUnit.Factory.convertToPublic(coreObject as CoreAngularUnit)!!
            CoreUnitType.AREAUNIT -> AreaUnit.Factory.convertToPublic(coreObject as CoreAreaUnit)!!
            CoreUnitType.LINEARUNIT -> LinearUnit.Factory.convertToPublic(coreObject as CoreLinearUnit)!!
            else -> null
        }
    }
}
