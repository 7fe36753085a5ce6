/*
 * Subclassing TypeToken records the generic type Map<String?, String?>? for runtime lookup.
 */
package unnamed

class StringMapTypeToken5 : TypeToken<Map<String?, String?>?>()
