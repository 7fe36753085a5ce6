/*
 * Two-argument function that passes its stored scope and index, plus the composer and the unboxed
 * changed value, to IapAuthenticatorKt.c in mode 0 or IapAuthenticatorKt.h in any other mode, and
 * returns the result.
 */
package unnamed;

import com.sytenix.toolkit.authentication.IapAuthenticatorKt;

public final class ModeSwitchingInvoker implements BinaryFunction {
   
   public final byte mode;
   
   public final NoArgAction scope;
   
   public final int index;
   
   public ModeSwitchingInvoker(NoArgAction scope, int index, byte mode) {
      
      this.mode = mode;
      this.scope = scope;
      this.index = index;
   }
   
   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch(this.mode) {
         case 0:
            result = IapAuthenticatorKt.c(this.scope, this.index, (wk0)composer, ((Integer)changed).intValue());
            break;
         default:
            result = IapAuthenticatorKt.h(this.scope, this.index, (wk0)composer, ((Integer)changed).intValue());
      }
   
      return result;
   }
}
