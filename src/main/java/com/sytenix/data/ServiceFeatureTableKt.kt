@file:JvmName("ServiceFeatureTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the data element description for reporting a service feature table.
 */
internal val ServiceFeatureTable.coreElementForServiceFeatureTable: CoreElement
  get() = CoreElement.fromServiceFeatureTable(coreServiceFeatureTable)
