package unnamed;

/** The address categories; current is the one the search results are filed under. */
public final class AddressCategories {
    public static AddressCategory current = new AddressCategory("LC");

    private AddressCategories() {
    }
}
