package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
* Returns the CoreElement for this KmlTrack.
*/
internal val KmlTrack.coreElementForKmlTrack: CoreElement
    get() {
        // Nothing is cached, so each read calls fromKMLTrack again.
        val kmlTrack = CoreElement.fromKMLTrack(coreKmlTrack)
        return kmlTrack
    }
