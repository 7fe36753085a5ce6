package unnamed;

/** A category of address search results (the legislative-council searches read the current one). */
public final class AddressCategory {
    public final String name;

    public AddressCategory(String name) {
        this.name = name;
    }
}
