/*
 * An empty j16 subclass carrying the type List<HashMap<String, String>>.
 */
package unnamed

import java.util.HashMap

class MapListTypeToken : j16<List<HashMap<String, String>>>() {
}
