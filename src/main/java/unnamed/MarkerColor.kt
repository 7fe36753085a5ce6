package unnamed

/** The dot colour of an inner stop of a route's detail: first ride green, second blue, the rest red. */
enum class MarkerColor {
    GREEN, BLUE, RED
}
