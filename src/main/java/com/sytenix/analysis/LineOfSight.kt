package com.sytenix.analysis

import com.sytenix.Color
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreTargetVisibilityChangedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An abstract line of sight class used to determine visibility between an *observer location/feature* and a
 * *target location/feature*. This can be used with either [GeoElementLineOfSight] or [LocationLineOfSight], depending
 * on whether GeoElements or Points represent the observer and target.
 *
 * @property lineWidth the line width of the analysis
 * @property obstructedColor the color that the line of sight will be displayed with when the target is not visible
 */
public sealed class LineOfSight(
    internal val coreLineOfSight: CoreLineOfSight
) : Analysis(coreLineOfSight) {

    /**
     * The backing source of [targetVisibility].
     */
    private val _targetVisibility: MutableStateFlow<LineOfSightTargetVisibility?> =
        MutableStateFlow(LineOfSightTargetVisibility.Factory.convertToPublic(coreLineOfSight.targetVisibility))

    /**
     * Indicates the target's visibility to the observer.
     *
     * A value of [LineOfSightTargetVisibility.Visible] indicates that the target is visible to the observer,
     * [LineOfSightTargetVisibility.Obstructed] that it is obstructed, and [LineOfSightTargetVisibility.Unknown]
     * that its visibility isn't known.
     */
    public val targetVisibility: StateFlow<LineOfSightTargetVisibility?> = _targetVisibility.asStateFlow()

    /**
     * Updates [_targetVisibility] whenever the target visibility changes for an individual line of sight analysis.
     */
    private val targetVisibilityChangedCallbackListener = CoreTargetVisibilityChangedCallbackListener { visibility ->
        _targetVisibility.value = LineOfSightTargetVisibility.Factory.convertToPublic(visibility)
    }

    /**
     * Property initializers run in declaration order before this block, so the flow and the
     * listener already exist when the callback is registered. Moving this block above them would
     * register a null listener.
     */
    init {
        // The listener is stored in a field, so the wrapper keeps a reference to it for as long as
        // the wrapper lives.
        coreLineOfSight.setTargetVisibilityChangedCallback(targetVisibilityChangedCallbackListener)
    }

    /**
     * These properties are static on the core type, so a change applies to every line of sight
     * analysis, not just one instance.
     */
    public companion object {
        
        public var lineWidth: Float
            get() = CoreLineOfSight.getLineWidth()
            set(value) {
                CoreLineOfSight.setLineWidth(value)
            }
        
        /**
         * The !! throws if the core color cannot be converted, so this getter never returns null.
         */
        public var obstructedColor: Color
            get() = Color.Factory.convertToPublic(CoreLineOfSight.getObstructedColor())!!
            set(value) {
                CoreLineOfSight.setObstructedColor(value.coreColor)
            }
        
        public var visibleColor: Color
            get() = Color.Factory.convertToPublic(CoreLineOfSight.getVisibleColor())!!
            set(value) {
                CoreLineOfSight.setVisibleColor(value.coreColor)
            }
    }

    /**
     * Picks the concrete subclass from the core object's type, as done in LineOfSightFactory.
     */
    internal object Factory : LineOfSightFactory()

}
