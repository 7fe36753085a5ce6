package unnamed

/** A map position as the feedback form gets it: the basemap's layer id, x and y in HK80, the scale. */
class MapLocation(val layerId: String, val x: Double, val y: Double, val scale: Double)
