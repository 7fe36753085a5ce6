/*
 * A suspend block with two paths chosen by the variant byte. Variant 0 turns a Location into a
 * TrackPoint and saves it through a Room transaction on the tracking database. Any other variant
 * runs StateHolder.execute for an animation. scope and target are cast to different types on each
 * path, so the constructor arguments must match the variant or a ClassCastException is thrown.
 */
package unnamed

import com.sytenix.location.Location
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase_Impl

class LocationSaveCoroutine(private var variant: Byte, private val scope: Any, private val id: Long, private val target: Any) : suspend (eu0) -> Any? {

    override suspend fun invoke(receiver: eu0): Any? {
        return if (variant == 0.toByte()) saveLocation() else saveAnim()
    }

    private suspend fun saveLocation(): Any? {
        val recorder = scope as LocationRecorder
        val location = target as Location

        val holder = recorder.repository as TypedHolder3
        // The coordinates are passed to TrackPoint in y, x, z order.
        val y = location.position.y
        val x = location.position.x
        val z = location.position.z
        val bearing = location.course.toFloat()
        val speed = location.speed.toFloat()
        val accuracy = location.horizontalAccuracy.toFloat()
        val timestamp = location.timestamp.toEpochMilli()
        val isFirstPoint = recorder.firstPoint
        val trackPoint = TrackPoint(this.id, y, x, z, bearing, speed, accuracy, timestamp, isFirstPoint, 1)
        RoomTransactions.perform(holder.value as TrackingDatabase_Impl, false, true, ContinuationWrapper(holder, trackPoint, 13))
        // The flag is cleared only after the save, so the first point saved carries firstPoint
        // true and every later point carries false.
        if (recorder.firstPoint) { recorder.firstPoint = false }
        return Unit
    }

    private suspend fun saveAnim(): Any? {
        val animSpec = target as AnimSpec
        val animData = scope as AnimData

        val anim = animData.pauseHandler
        val sizeWithPadding = SizeMath(this.id)
        val context = animSpec.context

        val result = StateHolder.execute(anim, sizeWithPadding, context)
        (result as StateResult).state
        return Unit
    }
}
