/*
 * Subclass of j16 that fixes its type argument to Map<String, String>.
 */
package unnamed;

import java.util.Map;

class StringMapType extends j16<Map<String, String>> {
}
