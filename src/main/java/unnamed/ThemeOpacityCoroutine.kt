/*
 * Moves the opacity held by stateHolder to targetOpacity. It returns at once when the value
 * already matches, and snaps without animation when animate is false. Otherwise it picks an
 * animation spec: from target when one is given, or from a job object implied by the current
 * level. When no spec is found it snaps instead of animating.
 */
package unnamed

class ThemeOpacityCoroutine(
    private val stateHolder: StateHolder,
    private val targetOpacity: Float,
    private val animate: Boolean,
    private val target: Job3?
) {
    suspend fun animate() {
        val current = (stateHolder.valueState.value as DimensionValue).value
        if (DimensionValue.areEqual(current, targetOpacity)) return
        if (!animate) {
            stateHolder.snapTo(DimensionValue(targetOpacity))
            return
        }
        val currentLevel = (stateHolder.valueState.value as DimensionValue).value
        // Only levels 0 and 1 map to a job; any other level, such as 0.5, gives null.
        val currentJob: Any? = when {
            DimensionValue.areEqual(currentLevel, 0.0f) -> OffsetJob(0L)
            DimensionValue.areEqual(currentLevel, 1.0f) -> HighlightJob()
            DimensionValue.areEqual(currentLevel, 0.0f) -> FocusJob()
            else -> null
        }
        val enterSpec = AnimationSpecs.enterSpec
        val exitSpec = AnimationSpecs.exitSpec
        // A known previous job picks the exit spec; otherwise the spec follows the job implied by the current level
        val spec = if (target != null) when {
            target is OffsetJob || target is MarkerJob || target is HighlightJob || target is FocusJob -> exitSpec
            else -> null
        } else when {
            currentJob != null -> when {
                currentJob is OffsetJob || currentJob is MarkerJob -> enterSpec
                currentJob is HighlightJob -> AnimationSpecs.highlightSpec
                currentJob is FocusJob -> enterSpec
                else -> null
            }
            else -> null
        }
        // For example, with no target and a current level of 0.5, currentJob and spec are both
        // null, so the value is set directly.
        if (spec != null) {
            StateHolder.animateTo(stateHolder, DimensionValue(targetOpacity), spec)
        } else {
            stateHolder.snapTo(DimensionValue(targetOpacity))
         }
     }
}
