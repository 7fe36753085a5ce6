/*
 * Indexes migrations by start version, then by end version. The outer LinkedHashMap keeps start
 * versions in insertion order, and each inner TreeMap sorts end versions. Adding a second
 * migration for the same pair replaces the first and logs a warning. Both constructor kinds build
 * the same empty map.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationContainer {
    public final LinkedHashMap migrations;

    public MigrationContainer(byte kind) {
        switch (kind) {
            case 1:
                migrations = new LinkedHashMap<Integer, Object>();
                break;
            default:
                migrations = new LinkedHashMap<Integer, Object>();
                break;
        }
    }

    public final void addMigration(Migration migration) {
        // Makes a null migration fail fast with NullPointerException.
        migration.getClass();
        byte b = migration.startVersion;
        byte b2 = migration.endVersion;
        // Byte versions are widened to Integer keys; for example, a migration from 1 to 2 is
        // stored under outer key 1, inner key 2.
        Integer num = (int)b;
        LinkedHashMap linkedHashMap = migrations;
        Object obj = linkedHashMap.get(num);
        if (obj == null) {
            obj = new TreeMap();
            linkedHashMap.put(num, obj);
        }
        TreeMap map = (TreeMap) obj;
        if (map.containsKey((int)b2)) {
            Log.w("ROOM", "Overriding migration " + String.valueOf(map.get(Integer.valueOf(b2)))
                    + " with " + migration);
        }
        map.put((int)b2, migration);
    }
}
