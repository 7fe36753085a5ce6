/*
 * Represents one disk cache entry: a key, two stored lengths, and two data files with matching
 * temp files in the coordinator's directory. The constructor derives the four file paths from the
 * key. snapshot() opens both data files and wraps them, with a copy of the lengths, in a
 * TaskSnapshot. It does this only when the entry is readable and either the coordinator is
 * untracked or the entry has no current editor and is not a zombie. If a data file is missing,
 * snapshot() closes the streams already opened, removes the entry and returns null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

public final class DiskCacheEntry {
    public final String key;
    public final long[] lengths;
    public final ArrayList files;
    public final ArrayList tempFiles;
    public boolean readable;
    public boolean zombie;
    public MultiTypeHolder currentEditor;
    public long sequenceNumber;
    public final Coordinator cache;
    public int successCount;

    /**
     * One StringBuilder is reused for all paths: setLength(length) trims it back to "key." each
     * round. For key "abc" this yields abc.0 and abc.0.tmp, then abc.1 and abc.1.tmp, so files and
     * tempFiles each hold two entries at indices 0 and 1.
     */
    public DiskCacheEntry(Coordinator cache, String str) {
        this.cache = cache;
        this.key = str;
        this.lengths = new long[2];
        this.files = new ArrayList();
        this.tempFiles = new ArrayList();
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.files.add(new File(this.cache.directory, sb.toString()));
            sb.append(".tmp");
            this.tempFiles.add(new File(this.cache.directory, sb.toString()));
            sb.setLength(length);
        }
    }

    /**
     * Returns null when the entry is not readable, when the coordinator is tracked and the entry
     * is being edited or is a zombie, or when a data file cannot be opened.
     */
    public final TaskSnapshot snapshot() throws CloneNotSupportedException {
        byte[] bytes = IoHelpers.EMPTY_BYTES;
        if (this.readable) {
            Coordinator cache = this.cache;
            if (cache.untracked || this.currentEditor == null && !this.zombie) {
                ArrayList sources = new ArrayList<>();
                // The snapshot gets its own copy of the lengths, so later writes to this.lengths
                // do not alter it.
                long[] lengthsCopy = (long[]) this.lengths.clone();
                try {
                    for (int i = 0; i < 2; i++) {
                        File file = (File) this.files.get(i);
                        Logger logger = LogHolder.logger;
                        CharSourceReader reader = new CharSourceReader(new FileInputStream(file), qu5.d_2);
                        Object source = reader;
                        if (!cache.untracked) {
                            // Each tracked source bumps successCount, so a complete tracked
                            // snapshot adds 2.
                            this.successCount++;
                            source = new TrackedSource(reader, cache, this);
                        }
                        sources.add(source);
                    }
                    return new TaskSnapshot(this.cache, this.key, this.sequenceNumber, sources, lengthsCopy);
                } catch (FileNotFoundException e) {
                    // A missing file can fail on index 1 after index 0 was opened, so every stream
                    // already collected is closed before giving up.
                    for (gf5 source : (ArrayList<gf5>) sources) {
                        IoHelpers.closeQuietly(source);
                    }
                    try {
                        // An IOException while removing the entry is swallowed, and null is
                        // returned either way.
                        cache.removeEntry(this);
                    } catch (IOException ignored) {
                    }
                    return null;
                }
            }
        }
        return null;
    }
}
