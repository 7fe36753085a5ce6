/*
 * Holds three construction values and offers two suspending jobs. loadEntries returns
 * viewModel.persist's result unchanged. runWithScope animates a float from 0 toward the
 * controller's target for timestamp using a default spring. Each frame goes through
 * FrameUpdateAdapter into a FrameUpdate built from entries, the controller and the scope.
 */
package unnamed

import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase

class TrackingLoadJob(
    private val timestamp: Long = 0L,
    private val dataHolder: Any? = null,
    private val entries: Any? = null
) {

    suspend fun loadEntries(
        viewModel: TrackViewModel,
        database: TrackingDatabase,
        list: List<*>,
        l: Long
    ): Any? {
        return viewModel.persist(database, list, l)
    }

    suspend fun runWithScope(flowScope: MotionScope) {
        // Needs dataHolder and entries to be non-null values of the cast types; with the null
        // defaults, or any other type, the casts throw.
        val controller = dataHolder as OffsetController
        val target = controller.targetFor(timestamp)
        val frameUpdate = FrameUpdate(
            entries as MotionTarget,
            controller,
            flowScope,
            4.toByte()
        )
        val spec = AnimationSpecs.defaultSpring(
            7,
            null
        )
        val converter = Converters.floatConverter
        val initialValue = 0.0f
        val targetValue = target
        // The animation starts at rest, at value 0 with zero velocity.
        val initialVelocity =
            SingleVector(
                0.0f
            )
        val animation =
            TargetAnimation(
                spec,
                converter,
                initialValue,
                targetValue,
                initialVelocity
            )
        AnimationRunner.animate(
            ProgressState(
                converter,
                initialValue,
                initialVelocity,
                56
            ), animation, Long.MIN_VALUE, FrameUpdateAdapter(frameUpdate)
        )
    }
}
