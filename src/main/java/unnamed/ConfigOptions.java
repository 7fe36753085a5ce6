/*
 * Immutable set of display flags and links to other ConfigOptions. A bitmask in the constructor
 * replaces chosen arguments with fixed defaults, bit by bit, before the fields are assigned.
 */
package unnamed;

public final class ConfigOptions {
    /**
     * Mask 988 sets bits 4, 8, 16, 64, 128, 256 and 512, so DEFAULT keeps its passed false badge
     * and title flags and takes the inner object as parent, inheritedDefault and fallback, with
     * animated true and explicit false. The inner mask 1023 sets all ten bits, giving badge and
     * title true and null links.
     */
    public static final ConfigOptions DEFAULT = new ConfigOptions(false, false, false, false, false, new ConfigOptions(false, false, false, false, false, null, false, null, null, 1023), false, null, null, 988);
    public final boolean showBadge;
    public final boolean showTitle;
    public final boolean hideNavigation;
    public final boolean hideStatus;
    public final boolean transparent;
    public final ConfigOptions parent;
    public final boolean animated;
    public final ConfigOptions inheritedDefault;
    public final ConfigOptions fallback;
    public final boolean explicit;

    // Each set bit of defaultsMask replaces the matching argument with its default
    public ConfigOptions(boolean showBadge, boolean showTitle, boolean hideNavigation, boolean hideStatus, boolean transparent, ConfigOptions parent, boolean animated, ConfigOptions inheritedDefault, ConfigOptions fallback, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            showBadge = true;
        }
        if ((defaultsMask & 2) != 0) {
            showTitle = true;
        }
        if ((defaultsMask & 4) != 0) {
            hideNavigation = false;
        }
        if ((defaultsMask & 8) != 0) {
            hideStatus = false;
        }
        if ((defaultsMask & 16) != 0) {
            transparent = false;
        }
        if ((defaultsMask & 32) != 0) {
            parent = null;
        }
        boolean animated1 = (defaultsMask & 64) != 0 ? true : animated;
        // Bits 128 and 256 copy parent after bit 32 may already have set it to null, so with bits
        // 32 and 128 both set the result is null.
        ConfigOptions inheritedDefault1 = (defaultsMask & 128) != 0 ? parent : inheritedDefault;
        ConfigOptions fallback1 = (defaultsMask & 256) != 0 ? parent : fallback;
        // explicit has no argument of its own: it is true only when bit 512 is clear.
        boolean explicit1 = (defaultsMask & 512) == 0;
        this.showBadge = showBadge;
        this.showTitle = showTitle;
        this.hideNavigation = hideNavigation;
        this.hideStatus = hideStatus;
        this.transparent = transparent;
        this.parent = parent;
        this.animated = animated1;
        this.inheritedDefault = inheritedDefault1;
        this.fallback = fallback1;
        this.explicit = explicit1;
    }
}
