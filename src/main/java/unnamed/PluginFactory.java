/*
 * Factory contract: list its entries and create an object from a context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface PluginFactory {
    List getEntries();

    Object create(Context context);
}
