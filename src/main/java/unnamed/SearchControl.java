/*
 * Reports whether a search is enabled and gives its current snapshot.
 */
package unnamed;

public interface SearchControl {
    boolean isEnabled();

    SearchSnapshot getSnapshot();
}
