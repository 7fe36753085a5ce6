@file:JvmName("RelationshipConstraintViolationKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the data element description for reporting a relationship constraint violation.
 */
internal val RelationshipConstraintViolation.coreElementForRelationshipConstraintViolation: CoreElement
  get() = CoreElement.fromRelationshipConstraintViolation(coreRelationshipConstraintViolationType)
