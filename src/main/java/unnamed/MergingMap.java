/*
 * Holds an extension field set and merges entries from another update into it. The first merge
 * clones the set, so the initial EMPTY set is never written to.
 */
package unnamed;

import java.util.Map;

public abstract class MergingMap extends BaseMap implements Mergeable {
    public boolean frozen;
    public ExtensionFieldSet fieldMap;

    public MergingMap() {
        this.fieldMap = ExtensionFieldSet.EMPTY;
    }

    public final void mergeFrom(MapUpdate other) {
        if(!this.frozen) {
            this.fieldMap = this.fieldMap.clone();
            this.frozen = true;
        }

        // Entries are copied from the source's entry list in index order, then from its overflow
        // entries.
        ExtensionFieldSet target = this.fieldMap;
        ExtensionFieldSet source = other.fieldMap;
        int i = 0;
        SortedEntryMap entries;
        while(true) {
            int size = source.entries.entryList.size();
            entries = source.entries;
            if(i >= size) {
                break;
            }
            target.putEntry((Map.Entry) entries.entryList.get(i));
            i++;
        }

        for(Map.Entry entry : (Iterable<Map.Entry>) entries.overflowEntries()) {
            target.putEntry(entry);
        }
    }
}
