/*
 * Implements yy1 by passing the fragment given to a on to the wrapped fragment's onAttachFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class qy1 implements yy1 {
    public final Fragment a;

    public qy1(Fragment a) {
        this.a = a;
    }

    @Override
    public final void a(Fragment fragment) {
        a.onAttachFragment(fragment);
    }
}
