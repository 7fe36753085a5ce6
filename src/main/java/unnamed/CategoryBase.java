package unnamed;

/**
 * A row of the facility menus: a facility category or type ({@link FacilityItem}) or a heading
 * ({@link DisplayCategory}). The type key is the id the menus, the caches of {@link FacilityTypes}
 * and the map layers go by.
 */
public abstract class CategoryBase {

    public abstract String getFaciType();

    public abstract int getNameResId();
}
