@file:JvmName("ServiceGeodatabaseKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the data element description for reporting a service geodatabase.
 */
internal val ServiceGeodatabase.coreElementForServiceGeodatabase: CoreElement
  get() = CoreElement.fromServiceGeodatabase(coreServiceGeodatabase)
