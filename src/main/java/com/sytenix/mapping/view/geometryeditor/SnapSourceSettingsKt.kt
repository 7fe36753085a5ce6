package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping the CoreSnapSourceSettings of these settings.
 */
internal val SnapSourceSettings.coreElementForSnapSourceSettings: CoreElement
    get() = CoreElement.fromSnapSourceSettings(coreSnapSourceSettings)
