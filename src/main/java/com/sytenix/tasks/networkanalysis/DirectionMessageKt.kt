@file:JvmName("DirectionMessageKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * This extension property copies the underlying Runtime Core Element of this [DirectionMessage].
 * Called on an API JNI class when that class is the return type of another API JNI class and so
 * is owned by the owner.
 */
internal inline val DirectionMessage.coreElementForDirectionMessage: CoreElement
    get() {
        // Each read builds a new CoreElement from coreDirectionMessage; nothing is cached on the
        // message.
        return CoreElement.fromDirectionMessage(this.coreDirectionMessage)
    }
