package unnamed

/**
 * Suspending block that collects one map flow chosen by `type`: 0 status changes, 1 rotation, and
 * anything else rotate events. Each is paired with a MapEventCollector of the same index.
 */
class MapStatusObserver(ki: CompassHolder, vq: Continuation2?, val type: Byte) : SuspendBlock(2,vq),
   PairFunction
{
   // Set before collect is called. On resumption p0 is checked for failure instead of collecting
   // again.
   var started: Boolean = false
   val host: CompassHolder = ki

   // A new instance per call keeps `started` and the type private to that run.
   override fun create(p0: Any?, p1: Continuation2): Continuation2 {
      val c = this.host
      when(this.type.toInt()) {
         0 -> return MapStatusObserver(c, p1,0)
         1 -> return MapStatusObserver(c, p1,1)

      }
      return MapStatusObserver(c, p1,2)

   }

   override fun invoke(p0: Any?, p1: Any?): Any? {
      var c: Any = UnitValue.INSTANCE
      val coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED
      val coroutineScope = p0 as TaskScope
      val vq = p1 as Continuation2
      when(this.type.toInt()) {
         0 -> {
            (this.create(coroutineScope,vq) as MapStatusObserver).invokeSuspend(c)
            return coroutineSingletons
         }
         1 -> {
            (this.create(coroutineScope,vq) as MapStatusObserver).invokeSuspend(c)
            return coroutineSingletons
         }
      }
      (this.create(coroutineScope,vq) as MapStatusObserver).invokeSuspend(c)
      return coroutineSingletons

   }

   override fun invokeSuspend(p0: Any?): Any? {
      val coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED
      val c = this.host
      when(this.type.toInt()) {
         0 -> {
            if(this.started) {
               ResultChecks.throwOnFailure(p0)

            }else {
               ResultChecks.throwOnFailure(p0)

               val statusChanged = c.mapView.locationDisplay.statusChanged
               val tag = MapEventCollector(c,0)
               this.started = true
               if(statusChanged.collect(tag, this) == coroutineSingletons) {
                  return coroutineSingletons
               }
            }
            // Reached only when collection ends without suspending or after it resumes. It then
            // signals completion and returns null.
            FlowTermination.onCompleted()
            return null
         }

         1 -> {
            if(this.started) {
               ResultChecks.throwOnFailure(p0)

            }else {
               ResultChecks.throwOnFailure(p0)

               val mapRotation = c.mapView.mapRotation
               val tag = MapEventCollector(c,1)
               this.started = true
               if(mapRotation.collect(tag, this) == coroutineSingletons) {
                  return coroutineSingletons
               }
            }
            FlowTermination.onCompleted()
            return null
         }
      }


      if(this.started) {
         ResultChecks.throwOnFailure(p0)

      }else {
         ResultChecks.throwOnFailure(p0)

         val rotate = c.mapView.onRotate
         val tag = MapEventCollector(c, 2)
         this.started = true
         if(rotate.collect(tag, this) == coroutineSingletons) {
            return coroutineSingletons
         }
      }
      FlowTermination.onCompleted()
      return null
   }
}
