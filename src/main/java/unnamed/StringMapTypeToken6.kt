/*
 * An empty subclass of j16, parameterised with a nullable map of nullable String keys to nullable
 * String values.
 */
package unnamed

class StringMapTypeToken6 :
    j16<Map<String?, String?>?>()
