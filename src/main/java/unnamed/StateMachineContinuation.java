/*
 * Continuation frame holding the locals of a suspended DataWriter call. invokeSuspend stores the
 * result, sets the sign bit of labelBits, and re-enters owner.resume with this frame.
 */
package unnamed;

import java.io.Serializable;

public final class StateMachineContinuation extends Continuation2 {
   public Object result;
   public int labelBits;
   public Object argument1;
   public Object argument2;
   public int counter;
   public Serializable serializedState;
   public ValueHolder currentStep;
   public boolean isStarted;
   public final DataWriter owner;

   public StateMachineContinuation(DataWriter owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.resume(false, this);
   }
}
