package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSnapRuleBehavior
import com.sytenix.internal.jni.CoreSnapSourceSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Settings for a [SnapSource].
 */
public class SnapSourceSettings internal constructor(
    /** The native CoreSnapSourceSettings implementation class. */
    internal val coreSnapSourceSettings: CoreSnapSourceSettings
) {

    /** The child snap source settings. */
    public val childSourceSettings: List<SnapSourceSettings>
        get() = coreSnapSourceSettings.childSourceSettings.convertToPublic()

    /** The rule behavior of the snap source settings. */
    public val ruleBehavior: SnapRuleBehavior
        get() {
            // Not cached: every read converts the current core value again.
            val coreValue: CoreSnapRuleBehavior = coreSnapSourceSettings.ruleBehavior
            return SnapRuleBehavior.Factory.convertToPublic(coreValue)!!
        }

    /** The snap source. */
    public val source: SnapSource
        get() = _source ?: run {
            // Converted once and cached in _source, so repeated reads return the same wrapper
            // instead of converting the core element each time.
            val coreValue: CoreElement = coreSnapSourceSettings.source
            val publicValue: SnapSource = coreValue.convertToPublic<SnapSource>()!!
            _source = publicValue
            publicValue
        }

    /** Indicates whether the source is currently enabled or disabled. */
    public var isEnabled: Boolean
        get() = coreSnapSourceSettings.isEnabled
        set(value) {
            // Written straight to the core object; nothing is cached here, so the getter always
            // reflects the core value.
            coreSnapSourceSettings.isEnabled = value
        }

    /** Backing field for [source]. */
    private var _source: SnapSource? = null

    /** Wraps [CoreSnapSourceSettings] instances in [SnapSourceSettings] objects. */
    internal object Factory : WrappingFactory<CoreSnapSourceSettings, SnapSourceSettings>(::SnapSourceSettings)
}
