/*
 * Passes a fragment manager and a name straight to iv4 and adds no behavior of its own.
 */
package unnamed;

public final class FragmentPagerItem extends iv4 {
    public FragmentPagerItem(androidx.fragment.app.o fragmentManager, String name) {
        super(fragmentManager, name);
    }
}
