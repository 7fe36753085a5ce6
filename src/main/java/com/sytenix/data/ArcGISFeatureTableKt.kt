/*
 * Gives a feature table's core table as a core element.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val ArcGISFeatureTable.coreElementForArcGISFeatureTable: CoreElement
  get() = CoreElement.fromArcGISFeatureTable(coreArcGISFeatureTable)!!
