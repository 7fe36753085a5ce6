package unnamed

/**
 * Empty subclass whose only role is fixing Map<String, String> as the type argument.
 */
class StringMapTypeToken3 : TypeCarrier<Map<String, String>>() {

}
