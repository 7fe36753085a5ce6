/*
 * Keeps two string-keyed maps of lists. restored is copied once from the constructor's map, and
 * registered is built lazily as delegates are added. consume hands out restored values one at a
 * time per key, and register appends a delegate under a non-blank key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiMapRegistry implements KeyedRegistry {
	public final ObjectMap restored;
	public ObjectMap registered;

	public MultiMapRegistry(LinkedHashMap linkedHashMap) {
		ObjectMap map = null;
		// A null or empty input leaves restored null, so every consume returns null.
		if (linkedHashMap != null && !linkedHashMap.isEmpty()) {
			map = new ObjectMap(linkedHashMap.size());
			for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
				map.set(entry.getKey(), entry.getValue());
			}
		}
		this.restored = map;
	}

	@Override
	public final RegistryEntry register(String str, NoArgAction property0Delegate) {
		int length = str.length();
		// The loop only looks for one non-whitespace character; the key is stored as given,
		// untrimmed.
		for (int i = 0; i < length; i++) {
			if (!CharUtils.isWhitespace(str.charAt(i))) {
				ObjectMap map = this.registered;
				if (map == null) {
					long[] emptyArray = MapConstants.EMPTY_LONGS;
					map = new ObjectMap();
					this.registered = map;
				}
				List list = (List) map.get(str);
				if (list == null) {
					list = new ArrayList();
					map.set(str, list);
				}
				// Duplicates are kept: registering the same key twice gives a list of two
				// delegates.
				list.add(property0Delegate);
				return new TypedHolder2(map, str, property0Delegate, (byte) 18);
			}
		}
		// Reached only for empty or all-whitespace keys; null is returned if fail returns.
		ErrorReporter.fail("Registered key is empty or blank");
		return null;
	}

	@Override
	public final boolean canStore(Object obj) {
		return ContinuationUtils.isSavable(obj);
	}

	@Override
	public final Object consume(String str) {
		Collection<Object> collection;
		List list;
		ObjectMap map = this.restored;
		if (map != null) {
			list = (List) map.remove(str);
		} else {
			list = null;
		}
		if (list == null) {
			collection = null;
		} else {
			collection = list;
		}
		if (collection == null || list.isEmpty()) {
			return null;
		}
		// Values in restored must be Lists, or the cast above fails. For [a, b, c] this call
		// returns a and leaves [b, c]; later calls give b, then c, then null.
		if (list.size() <= 1 || map == null) {
			return list.get(0);
		}
		// Put the remaining values back under the same key
		List remaining = list.subList(1, list.size());
		int f = map.findInsertIndex(str);
		if (f < 0) {
			// A negative index encodes an absent key's slot, and ~f decodes it, so -3 becomes 2;
			// the key is absent here because remove just took it out.
			f = f ^ -1;
		}
		Object previous = map.values[f];
		map.keys[f] = str;
		map.values[f] = remaining;
		return list.get(0);
	}
}
