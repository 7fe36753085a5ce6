/*
 * Exposes an Android Bundle of arguments through one getter.
 */
package unnamed;

import android.os.Bundle;

public interface ArgumentsProvider {

    Bundle getArguments();

}
