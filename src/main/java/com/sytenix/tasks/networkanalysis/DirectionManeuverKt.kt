@file:JvmName("DirectionManeuverKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * This extension property copies the underlying Runtime Core Element of this [DirectionManeuver].
 * Called on an API JNI class when that class is the return type of another API JNI class and so
 * is owned by the owner.
 */
internal inline val DirectionManeuver.coreElementForDirectionManeuver: CoreElement
    get() {
        // Each read builds a new CoreElement from coreDirectionManeuver, since an inline val with
        // a getter stores nothing on the maneuver.
        return CoreElement.fromDirectionManeuver(coreDirectionManeuver)
    }
