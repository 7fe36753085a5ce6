/*
 * Contract for a controller bound to a menu builder: it is set up with init and attach, queried
 * about items, features and activity, given a listener, and reset.
 */
package unnamed;

import android.content.Context;

public interface ViewController {

    void init(Context context, MenuBuilderCompat menuBuilder);

    void attach(MenuBuilderCompat menuBuilder, boolean closeAll);

    boolean accepts(MenuItemModel menuItemModel);

    boolean isActive();

    boolean isSupported(MenuFeature menuFeature);

    void setListener(MenuListener menuListener);

    boolean isEnabledFor(MenuFeature menuFeature);

    void reset();
}
