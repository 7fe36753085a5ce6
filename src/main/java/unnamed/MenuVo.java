/*
 * Immutable value describing one menu entry (label, icon, colors, background, child flag and pin
 * resource), with equality, hashing and a readable string over all seven fields.
 */
package unnamed;

public final class MenuVo {
    public final int bgResId;
    public final int icon;
    public final int iconTintColor;
    public final int isPinResId;
    public final boolean hasChild;
    public final String name;
    public final int textColor;

    /**
     * Label-only entry: icon, icon tint and pin resource get the transparent color resource id,
     * text color and background get 0, and hasChild is false.
     */
    public MenuVo(String name) {
        this(name, android.R.color.transparent, android.R.color.transparent, 0, 0, false, android.R.color.transparent);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MenuVo) {
                MenuVo menuVo = (MenuVo) obj;
                // Two entries are equal only when all seven fields match, with name compared
                // through Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.name, menuVo.name) && this.icon == menuVo.icon && this.iconTintColor == menuVo.iconTintColor && this.textColor == menuVo.textColor && this.bgResId == menuVo.bgResId && this.hasChild == menuVo.hasChild && this.isPinResId == menuVo.isPinResId) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds name, icon, tint, text color, background and hasChild in turn with factor 31, then
        // adds the pin resource; name.hashCode() needs a non-null name.
        return Integer.hashCode(this.isPinResId) + StringTemplates.hashCombineBoolean(CoreUtils.hashCombineInt(this.bgResId, CoreUtils.hashCombineInt(this.textColor, CoreUtils.hashCombineInt(this.iconTintColor, CoreUtils.hashCombineInt(this.icon, this.name.hashCode() * 31, 31), 31), 31), 31), this.hasChild, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MenuVo(name=");
        sb.append(this.name);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", iconTintColor=");
        sb.append(this.iconTintColor);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", bgResId=");
        sb.append(this.bgResId);
        sb.append(", hasChild=");
        sb.append(this.hasChild);
        sb.append(", isPinResId=");
        // The helper appends the pin resource and the closing parenthesis, e.g. MenuVo(name=Edit,
        // icon=5, iconTintColor=0, textColor=0, bgResId=0, hasChild=false, isPinResId=0).
        return SpecialEffectsUtils.appendIntAndString(sb, this.isPinResId, ")");
    }

    public MenuVo(String name, int icon, int iconTintColor, int textColor, int bgResId, boolean hasChild, int isPinResId) {
        this.name = name;
        this.icon = icon;
        this.iconTintColor = iconTintColor;
        this.textColor = textColor;
        this.bgResId = bgResId;
        this.hasChild = hasChild;
        this.isPinResId = isPinResId;
    }
}
