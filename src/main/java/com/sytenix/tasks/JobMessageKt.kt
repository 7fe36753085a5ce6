/*
 * Gives internal code the core element behind a JobMessage.
 */
@file:JvmName("JobMessageKt")

package com.sytenix.tasks

import com.sytenix.internal.jni.CoreElement

internal val JobMessage.coreElementForJobMessage: CoreElement get() = CoreElement.fromJobMessage(coreJobMessage)
