package unnamed

import hk.gov.teldavia.sos.MainActivity

/**
 * Suspending block whose body is chosen by `type`. Type 0 syncs settings, then checks recipients.
 * Type 1 collects the latest view-model state. Type 2 repeats type 1 while the fragment is
 * STARTED.
 */
class MainActivityStarter(c: AlertFragment, vq: Continuation2?, val type: Byte) : SuspendBlock(2,vq),
   PairFunction
{
   // False on first entry, true on resumption. On resumption the suspended call's result in p0 is
   // checked and the work is not restarted.
   var started: Boolean = false
   val fragment: AlertFragment = c

   override fun invokeSuspend(p0: Any?): Any? {
      val coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED
      val c = this.fragment
      when(this.type.toInt()) {
         0 -> {
            if(this.started) {
               ResultChecks.throwOnFailure(p0)

            }else {
               ResultChecks.throwOnFailure(p0)
               val activity = c.requireActivity() as MainActivity
               this.started = true
               // If the sync suspends, this returns, and checkRecipients runs when the block
               // resumes.
               if(activity.syncSettings(this) == coroutineSingletons) {
                  return coroutineSingletons
               }
            }
            c.checkRecipients(true)
            return UnitValue.INSTANCE
         }

         1 -> {
            var result: Any? = UnitValue.INSTANCE
            if(this.started) {
               ResultChecks.throwOnFailure(p0)
            }else {
               ResultChecks.throwOnFailure(p0)
               val state = c.viewModel.state
               val collector = AlertStateCollector(c, null)
               this.started = true
               if(FlowCollectors.collectLatest(state, collector, this) == coroutineSingletons) {
                  result = coroutineSingletons
               }
            }
            return result
         }
      }

      var result: Any? = UnitValue.INSTANCE
      if(this.started) {
         ResultChecks.throwOnFailure(p0)
      }else {
         ResultChecks.throwOnFailure(p0)
         // A fresh type-1 block is passed, so each STARTED period restarts collection.
         val starter = MainActivityStarter(c, null, 1)
         this.started = true
         if(LifecycleRepeater.repeatOnLifecycle(c, LifecycleState.STARTED, starter, this) == coroutineSingletons) {
            result = coroutineSingletons
         }
      }
      return result

   }

   // Each call gets a new instance with the same type, so `started` is never shared between runs.
   override fun create(p0: Any?, p1: Continuation2): Continuation2 {
      val c = this.fragment
      when(this.type.toInt()) {
         0 -> return MainActivityStarter(c, p1,0)
         1 -> return MainActivityStarter(c, p1,1)

      }
      return MainActivityStarter(c, p1,2)

   }

   override fun invoke(p0: Any?, p1: Any?): Any? {
      var c: Any = UnitValue.INSTANCE
      val coroutineScope = p0 as TaskScope
      val vq = p1 as Continuation2
      when(this.type.toInt()) {
         0 -> {

            return (this.create(coroutineScope,vq) as MainActivityStarter).invokeSuspend(c)
         }
         1 -> {
            return (this.create(coroutineScope,vq) as MainActivityStarter).invokeSuspend(c)
         }
      }
      return (this.create(coroutineScope,vq) as MainActivityStarter).invokeSuspend(c)

   }
}
