/*
 * Fixes j16's type argument to HashMap<Any, Any> in a named subclass.
 */
package unnamed

import java.util.HashMap

class AnyMapTypeToken : j16<HashMap<Any, Any>>()
