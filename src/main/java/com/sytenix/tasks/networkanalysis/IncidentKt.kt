package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] embedding this [Incident].
 */
internal val Incident.coreElementForIncident: CoreElement
    get() = CoreElement.fromIncident(coreIncident)
