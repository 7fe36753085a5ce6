package unnamed

/** The main map's full extent in Hong Kong 1980 Grid: the corners x1, y1, x2, y2 in metres. */
object MapBounds {
    @JvmField
    val coords = doubleArrayOf(780000.0, 790000.0, 880000.0, 855000.0)
}
