/*
 * Exposes a CoreElement built from a JobImpl's underlying core job.
 */
@file:JvmName("JobImplKt")

package com.sytenix.tasks

import com.sytenix.internal.jni.CoreElement

public val JobImpl<*>.coreElementForJob: CoreElement
    get() = CoreElement.fromJob(coreJob)
