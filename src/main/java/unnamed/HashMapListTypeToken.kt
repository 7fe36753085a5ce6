/*
 * TypeToken subclass that pins the generic type List<HashMap<String, String>>.
 */
package unnamed

import java.util.HashMap

class HashMapListTypeToken : TypeToken<List<HashMap<String, String>>>() {
}
