package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import hk.gov.teldavia.sos.MainActivity

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspending block whose body is chosen by `type`. Type 0 syncs settings, then checks recipients.
 * Type 1 collects the latest view-model state. Type 2 repeats type 1 while the fragment is
 * STARTED.
 */
class MainActivityStarter(c: AlertFragment, vq: Continuation<Any?>?, val type: Byte) : suspend (CoroutineScope) -> Unit {

   val fragment: AlertFragment = c

   override suspend fun invoke(scope: CoroutineScope) {
      val c = this.fragment
      when(this.type.toInt()) {
         0 -> {
            val activity = c.requireActivity() as MainActivity
            // checkRecipients runs once the sync has finished, on the main thread (it may show a
            // dialog).
            activity.syncSettings()
            withContext(Dispatchers.Main) { c.checkRecipients(true) }
            return
         }

         1 -> {
            // Each state the screen takes is handled by its own TimerStateCoroutine; a newer
            // state cancels the handling of the one before.
            c.viewModel.status.collectLatest { state -> TimerStateCoroutine(c, null).invoke(state, null) }
            return
         }
      }

      // A fresh type-1 block is passed, so each STARTED period restarts collection.
      val starter = MainActivityStarter(c, null, 1)
      c.repeatOnLifecycle(Lifecycle.State.STARTED) { starter.invoke(this) }
   }
}
