/*
 * Runs one of two one-shot coroutine bodies chosen by mode. Mode 0 shows the offline map
 * downloading prompt as a long toast and records a tracking event; any other mode shows the
 * no-new-update toast. create copies the holder into a fresh instance, and invoke builds that
 * instance and runs invokeSuspend at once with Unit. The body never suspends, so invoke returns
 * Unit.
 */
package unnamed;

import android.widget.Toast;

import gis.android.map.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OfflineMapToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final byte mode;
   /**
    * Supplies the context the toast is shown in.
    */
   public final PreferenceHolder holder;

   public OfflineMapToastTask(PreferenceHolder holder, Continuation completion, byte mode) {
      super(2, completion);
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      byte mode = this.mode;
      PreferenceHolder holder = this.holder;
      switch(mode) {
      case 0:
         return new OfflineMapToastTask(holder, completion, (byte)0);
      default:
         // Any nonzero mode is normalized to 1, which behaves the same as every other nonzero
         // mode.
         return new OfflineMapToastTask(holder, completion, (byte)1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation continuation = (Continuation)completion;
      switch(mode) {
      case 0:
         ((OfflineMapToastTask)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      default:
         ((OfflineMapToastTask)this.create(coroutineScope, continuation)).invokeSuspend(unit);
         return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      PreferenceHolder holder = this.holder;
      switch(mode) {
      case 0:
         // throwOnFailure rethrows the exception of a failed result, so no toast is shown then.
         ResultKt.throwOnFailure(result);
         Toast.makeText(holder.context, R.string.offline_map_downloading_prompt, Toast.LENGTH_LONG).show();
         EventTracker.track("Map of Hong Kong > Menu > Download Map > Download IB20000 Map (#68ECD77E)");
         return unit;
      default:
         ResultKt.throwOnFailure(result);
         Toast.makeText(holder.context, R.string.offline_map_ib20000_no_new_update, Toast.LENGTH_LONG).show();
         return unit;
      }
   }
}
