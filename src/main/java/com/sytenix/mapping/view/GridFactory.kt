/*
 * Maps a core grid to the public Grid subclass matching its reported object type, handing each
 * case to that subclass's own factory; Grid.Factory inherits this.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGrid
import com.sytenix.internal.jni.CoreGridType
import com.sytenix.internal.jni.CoreLatitudeLongitudeGrid
import com.sytenix.internal.jni.CoreMGRSGrid
import com.sytenix.internal.jni.CoreUSNGGrid
import com.sytenix.internal.jni.CoreUTMGrid
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class GridFactory : ArcGISFactory<CoreGrid, Grid>() {

    override fun convertToPublic(coreObject: CoreGrid?): Grid? {
        // A null core grid gives a null subject, which matches no branch, so null input and
        // unlisted types both return null.
        return when (coreObject?.objectType) {
            // Each cast relies on objectType agreeing with the object's runtime class, and each !!
            // throws if the subclass factory returns null.
            CoreGridType.LATITUDELONGITUDEGRID -> LatitudeLongitudeGrid.Factory.convertToPublic(coreObject as CoreLatitudeLongitudeGrid)!!
            CoreGridType.MGRSGRID -> MgrsGrid.Factory.convertToPublic(coreObject as CoreMGRSGrid)!!
            CoreGridType.USNGGRID -> UsngGrid.Factory.convertToPublic(coreObject as CoreUSNGGrid)!!
            CoreGridType.UTMGRID -> UtmGrid.Factory.convertToPublic(coreObject as CoreUTMGrid)!!
            else -> null
        }
    }
}
