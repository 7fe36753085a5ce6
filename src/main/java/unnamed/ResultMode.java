package unnamed;

/** How a result list treats the map: SET leaves it as it is, ADD puts the results on it as markers. */
public enum ResultMode {
    SET,
    ADD
}
