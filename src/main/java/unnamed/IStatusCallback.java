/*
 * Binder interface with a single callback that delivers its result as a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface IStatusCallback extends IInterface {
    void onResult(Bundle bundle);
}
