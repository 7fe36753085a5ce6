package unnamed

/**
 * Which way the change markers point where one ride ends and the next begins: the alighting marker
 * and the next boarding marker point away from each other.
 */
enum class MarkerPlacement {
    PICK_LEFT_DROP_RIGHT, PICK_RIGHT_DROP_LEFT
}
