/*
 * Layout result that stores a width, a height, an extras map and a callback. On dispatch it runs
 * action with the owner's placement context.
 */
package unnamed;

import java.util.Map;

public final class RenderConfig implements LayoutResult {
   
   public final Listener2 callback;
   
   public final Map extras;
   
   public final int height;
   
   public final OneArgFunction action;
   
   public final LayoutHost owner;
   
   public final int width;
   
   public RenderConfig(int width, int height, Map extras, Listener2 callback, OneArgFunction action, LayoutHost owner) {
      this.width = width;
      this.height = height;
      this.extras = extras;
      this.callback = callback;
      this.action = action;
      this.owner = owner;
   }
   
   @Override
   public final void dispatch() {
      // The context is read when dispatch runs, not when the config is built, so it reflects any
      // later change on the owner.
      PlacementContext placement = this.owner.placementContext;
      this.action.invoke(placement);
   }
   
   @Override
   public final Map getExtras() {
      return this.extras;
   }
   
   @Override
   public final int getHeight() {
      return this.height;
   }
   
   @Override
   public final OneArgFunction getCallback() {
      return this.callback;
   }
   
   @Override
   public final int getWidth() {
      return this.width;
   }
}
