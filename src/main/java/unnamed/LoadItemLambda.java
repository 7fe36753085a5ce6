/*
 * A no-argument action holding a panel and four values that, when invoked, passes those values to
 * the panel's loadItem and returns Unit. It runs later the same loadItem call that
 * DrawStrokeLambda kind 1 makes at once.
 */
package unnamed;

 public final class LoadItemLambda extends LambdaBase implements NoArgAction {
     public final SearchTransportPanel host;
     public final NoArgAction callback;
     public final ItemHolder item;
     public final String key;
     public final ListenerHolder listener;

     public LoadItemLambda(SearchTransportPanel host, NoArgAction callback, ItemHolder item, String key, ListenerHolder listener) {
         super(0);
         this.host = host;
         this.callback = callback;
         this.item = item;
         this.key = key;
         this.listener = listener;
     }

     @Override
     public final Object invoke() {
         NoArgAction cb = callback;
         ItemHolder BitmapHolder = item;
         String string = key;
         ListenerHolder dataload = listener;

         host.loadItem(cb, BitmapHolder, string, dataload);
         return Unit.INSTANCE;
     }
 }
