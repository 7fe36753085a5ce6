/*
 * Replaces text by longest-match lookup. The constructor copies a map of CharSequence keys to
 * string replacements and records each key's first character and the shortest and longest key
 * lengths. At one input position, translate tries candidate substrings from longest to shortest,
 * writes the first replacement it finds and returns how many chars it consumed, or 0 when nothing
 * matches.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidParameterException;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MapLookupTranslator extends TextTranslator {
    public final HashMap lookupMap;
    /**
     * Indexed by the first char of each key, so a position whose char has no bit set is rejected
     * without any map lookup.
     */
    public final BitSet prefixChars;
    public final int minKeyLength;
    public final int maxKeyLength;


    public MapLookupTranslator(Map lookupMap) {
        if(lookupMap == null) {
            throw new InvalidParameterException("lookupMap cannot be null");
        }
        this.lookupMap = new HashMap();
        this.prefixChars = new BitSet();
        // With an empty map, the minimum stays Integer.MAX_VALUE and the maximum stays 0, no
        // prefix bit is set, and translate always returns 0.
        int minimum = Integer.MAX_VALUE;
        int maximum = 0;

        for(Map.Entry entry : (Set<Map.Entry>) lookupMap.entrySet()) {
            this.lookupMap.put(((CharSequence)entry.getKey()).toString(), ((CharSequence)entry.getValue()).toString());
            // Each key must be non-empty, because charAt(0) throws on an empty key.
            this.prefixChars.set(((CharSequence)entry.getKey()).charAt(0));
            int sz = ((CharSequence)entry.getKey()).length();
            if(sz < minimum) {
                minimum = sz;
            }

            if(sz > maximum) {
                maximum = sz;
            }
        }

        this.minKeyLength = minimum;
        this.maxKeyLength = maximum;
    }

    @Override
    public final int translate(String input, int index, StringWriter writer) throws IOException {
        if(this.prefixChars.get(input.charAt(index))) {
            int max = this.maxKeyLength;
            // Clamps to the remaining input. For input length 10, index 8 and a longest key of 5,
            // only lengths 2 down to minKeyLength are tried.
            if(index + this.maxKeyLength > input.length()) {
                max = input.length() - index;
            }

            // Try the longest possible key first, down to the shortest one.
            for(int i = max; i >= this.minKeyLength; --i) {
                CharSequence subSeq = input.subSequence(index, index + i);
                String result = (String)this.lookupMap.get(subSeq.toString());
                if(result != null) {
                    writer.write(result);
                    return i;
                }
            }
        }

        return 0;
    }
}
