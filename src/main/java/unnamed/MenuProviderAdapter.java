/*
 * Adapts the menu host callbacks onto an androidx.fragment.app host object, passing each menu
 * event and its arguments unchanged to one host method. The selection callback returns whatever
 * the host reports.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class MenuProviderAdapter implements MenuHostCallbacks {
   public final androidx.fragment.app.y host;

   public MenuProviderAdapter(androidx.fragment.app.y host) {
      this.host = host;
   }

   @Override
   public final boolean onMenuItemSelected(MenuItem menuItem) {
      return this.host.p(menuItem);
   }

   @Override
   public final void onPrepareMenu(Menu menu) {
      this.host.q(menu);
   }

   @Override
   public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
      this.host.k(menu, menuInflater);
   }

   @Override
   public final void onMenuClosed(Menu menu) {
      this.host.t(menu);
   }
}
