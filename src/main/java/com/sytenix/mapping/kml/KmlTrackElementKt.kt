/*
 * Converts a track element's core object into a generic CoreElement through
 * CoreElement.fromKMLTrackElement.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the CoreElement for this KmlTrackElement.
 */
internal val KmlTrackElement.coreElementForKmlTrackElement: CoreElement
    get() {
        val kmlTrackElement = CoreElement.fromKMLTrackElement(coreKmlTrackElement)
        return kmlTrackElement
    }
