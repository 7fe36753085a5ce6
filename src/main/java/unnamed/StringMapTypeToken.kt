/*
 * Fixes j16's type argument to Map<String, String> in a named subclass.
 */
package unnamed

class StringMapTypeToken : j16<Map<String, String>>()
