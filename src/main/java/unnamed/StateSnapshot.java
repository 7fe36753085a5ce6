/*
 * A record of a derived state value, kept with the map of states it read and a hash of the records
 * those states had. isValid decides whether the cached value can still be used. If the Mutex2
 * stamp and revision match the ones last seen, the value is kept without work; otherwise
 * computeHash recomputes the dependency hash, and the value stays valid only if it matches. Stamp,
 * revision and entries are read or written under PreferenceRepository.lock.
 */
package unnamed;

public final class StateSnapshot extends ValueNode {
    /**
     * Marks a record whose value has not been computed; isValid returns false while value is this
     * object.
     */
    public static final Object UNSET = new Object();
    public DependencyMap entries;
    public Object value;
    /**
     * Dependency hash from when value was computed, compared against computeHash.
     */
    public int hash;
    /**
     * revision and stamp hold the Mutex2 values at the last successful check.
     */
    public int revision;
    public long stamp;

    public StateSnapshot(long j) {
        super(j);
        this.entries = DependencyMaps.EMPTY;
        this.value = UNSET;
    }

    /**
     * Copies the value, dependency map and hash from another StateSnapshot. Stamp and revision
     * keep this record's own values, so a mismatch makes the next isValid recompute the hash.
     */
    @Override
    public final void copyFrom(ValueNode other) {
        StateSnapshot stateSnapshot = (StateSnapshot) other;
        this.entries = stateSnapshot.entries;
        this.value = stateSnapshot.value;
        this.hash = stateSnapshot.hash;
    }

    /**
     * Returns false when value is UNSET. If the stamp or revision changed, the hash is recomputed
     * and must equal the stored one. A match then records the new stamp and revision, so the next
     * call with the same Mutex2 skips hashing.
     */
    public final boolean isValid(CacheWrapper cacheWrapper, Mutex2 mutex2) {
        boolean changed;
        boolean valid;
        synchronized (PreferenceRepository.lock) {
            if (this.stamp != mutex2.getStamp() || this.revision != mutex2.getRevision()) {
                changed = true;
            } else {
                changed = false;
            }
        }
        if (this.value != UNSET) {
            if (changed && this.hash != computeHash(cacheWrapper, mutex2)) {
                valid = false;
            } else {
                valid = true;
            }
        } else {
            valid = false;
        }
        if (valid && changed) {
            synchronized (PreferenceRepository.lock) {
                this.stamp = mutex2.getStamp();
                this.revision = mutex2.getRevision();
            }
        }
        return valid;
    }

    /**
     * Returns 7 for no dependencies. Otherwise every observer in the shared cache gets onStart,
     * then onDone afterwards, whether hashing ends normally or throws.
     */
    public final int computeHash(CacheWrapper cacheWrapper, Mutex2 mutex2) {
        DependencyMap dependencies;
        int i;
        synchronized (PreferenceRepository.lock) {
            dependencies = this.entries;
        }
        if (dependencies.size == 0) {
            return 7;
        }
        CacheEntry cache = SharedCache.getCache();
        Object[] observers = cache.items;
        int observerCount = cache.size;
        for (int k = 0; k < observerCount; k++) {
            ((Cacheable) observers[k]).onStart();
        }
        try {
            Object[] keys = dependencies.keys;
            int[] values = dependencies.values;
            long[] metadata = dependencies.metadata;
            // metadata holds eight one-byte slot markers per long, and lastGroup is the index of
            // the final group scanned. A marker below 128 marks an occupied slot, whose key and
            // read level sit at group * 8 + slot.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                i = 7;
                int group = 0;
                while (true) {
                    long j = metadata[group];
                    // only groups that hold at least one occupied slot are scanned
                    if ((((~j) << 7) & j & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotBits = 8;
                        // Eight slots for every group before lastGroup and seven for lastGroup
                        // itself. For group 0 and lastGroup 2, ~(0 - 2) is 1 and shifts to 0,
                        // giving 8; at group 2, ~0 is -1 and shifts to 1, giving 7.
                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((255 & j) < 128) {
                                int index = (group << 3) + slot;
                                Object key = keys[index];
                                int readLevel = values[index];
                                TrackedState trackedState = (TrackedState) key;
                                // Only dependencies with read level 1 count. A CacheWrapper is
                                // brought up to date through currentRecord, which can compute its
                                // value; other states use their readable first record. Each one
                                // mixes the record's identity hash and snapshot id into the
                                // running value as i = (i * 31 + identity) * 31 +
                                // hash(snapshotId).
                                if (readLevel == 1) {
                                    ValueNode valueNode;
                                    if (trackedState instanceof CacheWrapper) {
                                        CacheWrapper dependency = (CacheWrapper) trackedState;
                                        valueNode = dependency.currentRecord((StateSnapshot) PreferenceRepository.readable(dependency.firstRecord, mutex2), mutex2, false, dependency.calculation);
                                    } else {
                                        valueNode = PreferenceRepository.readable(trackedState.getFirstRecord(), mutex2);
                                    }
                                    i = (((i * 31) + System.identityHashCode(valueNode)) * 31) + Long.hashCode(valueNode.snapshotId);
                                }
                            }
                            j >>= slotBits;
                        }
                        // Fewer than eight slots means lastGroup was just scanned, so the loop
                        // ends.
                        if (slotCount != slotBits) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            } else {
                i = 7;
            }
            Object[] doneObservers = cache.items;
            int doneCount = cache.size;
            int k = 0;
            while (k < doneCount) {
                ((Cacheable) doneObservers[k]).onDone();
                k++;
            }
            return i;
        } catch (Throwable th) {
            Object[] failedObservers = cache.items;
            int failedCount = cache.size;
            for (int k = 0; k < failedCount; k++) {
                ((Cacheable) failedObservers[k]).onDone();
            }
            throw th;
        }
    }
}
