package unnamed

/**
 * An empty j16 subclass carrying the type Map<String, String>.
 */
class StringMapTypeToken4 : j16<Map<String, String>>() {
}
