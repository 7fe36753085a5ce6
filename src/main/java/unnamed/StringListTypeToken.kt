/*
 * Declares StringListTypeToken, a subclass of j16 fixed to the type argument List<String>.
 */
package unnamed

class StringListTypeToken : j16<List<String>>()
