/*
 * Merges OverlayListener and ProviderHost into one type that adds no members of its own.
 */
package unnamed;

public interface MapOverlayContract extends OverlayListener, ProviderHost {
}
