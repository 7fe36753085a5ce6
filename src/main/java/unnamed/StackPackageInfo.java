/*
 * Keeps one HashMap that serves two uses: a per-class-name cache of PackageInfo for stack frames,
 * and a key-value store whose puts check value types. attachPackageInfo finds, for each frame's
 * class, its package implementation version and the file name of its code source. It caches that
 * result by class name and stores it on the frame. The store side validates values before putting
 * them, copies another map in through the same check, and sets or removes strings under a
 * formatted integer key.
 */
package unnamed;

import android.os.Parcelable;

import java.io.Serializable;
import java.net.URL;
import java.security.CodeSource;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StackPackageInfo {
    public HashMap dataMap;

    public StackPackageInfo(byte kind) {
        // Kind 2 gives the map an initial capacity of 14; any other kind uses the default
        // capacity.
        switch (kind) {
            case 2:
                this.dataMap = new HashMap(14);
                return;
            default:
                this.dataMap = new HashMap<String, PackageInfo>();
                return;
        }
    }

    /**
     * Returns the text after the last c; when c is trailing, it returns the last segment with that
     * c kept, so "lib/app.jar/" gives "app.jar/". Returns null when c is absent or appears only at
     * index 0, as in "/x".
     */
    public static String substringAfterLast(String found, char c) {
        int lastIndex = found.lastIndexOf(c);
        if (lastIndex != -1 && lastIndex + 1 == found.length()) {
            // trailing separator: start after the one before it
            int end = lastIndex - 1;
            return found.substring(found.lastIndexOf(c, end) + 1);
        }
        if (lastIndex > 0) {
            return found.substring(lastIndex + 1);
        }
        return null;
    }

    /**
     * A cached entry is returned at once. On a miss, the class is loaded with the thread's context
     * loader first and then with Class.forName; a class that cannot be loaded gives "na" for both
     * fields. Every result, including "na", is cached, so failed classes are not retried.
     */
    public final PackageInfo lookupPackageInfo(StackFrame frame) {
        String className = frame.element.getClassName();
        HashMap cache = this.dataMap;
        PackageInfo cached = (PackageInfo) cache.get(className);
        if (cached != null) {
            return cached;
        }
        ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        Class type = null;
        Class loaded;
        if (contextLoader != null) {
            try {
                loaded = contextLoader.loadClass(className);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                loaded = null;
            } catch (Exception e) {
                e.printStackTrace();
                loaded = null;
            }
        } else {
            loaded = null;
        }
        if (loaded != null) {
            type = loaded;
        } else {
            try {
                type = Class.forName(className);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // class stays unknown
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String location = "na";
        Package typePackage;
        String version;
        // The version is "na" when the class, its package or the package's implementation version
        // is missing.
        if (type == null || (typePackage = type.getPackage()) == null || (version = typePackage.getImplementationVersion()) == null) {
            version = "na";
        }
        if (type != null) {
            try {
                CodeSource codeSource = type.getProtectionDomain().getCodeSource();
                if (codeSource != null) {
                    URL url = codeSource.getLocation();
                    if (url != null) {
                        String path = url.toString();
                        String name = substringAfterLast(path, '/');
                        // Takes the last URL path segment and falls back to backslash separators;
                        // when neither separator yields a segment, location ends up null.
                        location = name != null ? name : substringAfterLast(path, '\\');
                    }
                }
            } catch (Exception e) {
                // location stays "na"
            }
        }
        PackageInfo info = new PackageInfo(location, version);
        cache.put(className, info);
        return info;
    }

    public final void attachPackageInfo(StackFrame[] frames) {
        // The current call stack is captured fresh so it can be compared with the frames from
        // their ends, where both share their outermost callers.
        StackTraceElement[] localStack = new Throwable("local stack reference").getStackTrace();
        int common;
        // A null array returns before any lookup.
        if (frames == null) {
            common = 0;
            return;
        } else {
            // count trailing frames shared with the current stack
            common = 0;
            // Example: 10 frames whose last 3 elements equal the last 3 local elements give common
            // 3.
            for (int local = localStack.length - 1, index = frames.length - 1; local >= 0 && index >= 0 && localStack[local].equals(frames[index].element); local--, index--) {
                common++;
            }
        }
        // The shared tail frames are filled first, then the frames above them. In either loop, a
        // frame that already has packageInfo is reported and stops only that loop, after its
        // lookup has already been cached.
        int start = frames.length - common;
        for (int i = 0; i < common; i++) {
            StackFrame frame = frames[start + i];
            PackageInfo info = this.lookupPackageInfo(frame);
            if (frame.packageInfo != null) {
                ThrowingLogger.reportError("Packaging data has been already set");
                break;
            }
            frame.packageInfo = info;
        }
        int rest = frames.length - common;
        for (int i = 0; i < rest; i++) {
            StackFrame frame = frames[i];
            PackageInfo info = this.lookupPackageInfo(frame);
            if (frame.packageInfo != null) {
                ThrowingLogger.reportError("Packaging data has been already set");
                break;
            }
            frame.packageInfo = info;
        }
    }

    public final void putValidated(Object value, String key) {
        if (value == null) {
            this.dataMap.put(key, null);
        } else {
            Class type = value.getClass();
            boolean valid;
            // Accepted values are Integer, String, or any Serializable or Parcelable object. A
            // null value is stored as a null entry, and any other type is reported through
            // Errors.reportInvalidType and not stored.
            if (type != Integer.class && type != String.class && !(value instanceof Serializable) && !(value instanceof Parcelable)) {
                valid = false;
            } else {
                valid = true;
            }

            if (valid) {
                this.dataMap.put(key, value);
            } else {
                Errors.reportInvalidType("Key ", key, " has invalid type ", type);
            }
        }
    }


    /**
     * Copies each entry of the source's map a through putValidated, so invalid values are dropped
     * one at a time while the rest still go in.
     */
    public final void putAll(com.huawei.location.lite.common.chain.a source) {
        for (Map.Entry entry : (Set<Map.Entry>) source.a.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            putValidated(value, key);
        }

    }

    /**
     * Runs under this object's monitor: a null string removes the formatted key, an empty string
     * leaves the map unchanged, and any other string replaces the entry.
     */
    public final void putStringForKey(int key, String str) {
        synchronized (this) {
            String stringKey = MessageFormatter.formatKey(key);

            if (str == null) {
                this.dataMap.remove(stringKey);
            } else if (str.length() > 0) {
                this.dataMap.put(stringKey, str);
            }
        }
    }


    /**
     * Leaves dataMap null, so callers of this constructor must assign it before any map method
     * runs.
     */
    public StackPackageInfo() {
    }
}
