/*
 * Wraps a no-argument action and post-processes its result according to kind. Kind 0 runs the
 * action for effect and returns a fixed value. Kind 1 returns the action's list, replacing an SSL
 * peer-verification failure with a fallback value. Any other kind requires the returned file to
 * have the preferences_pb extension before resolving a storage path from its absolute file.
 */
package unnamed;

import java.io.File;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class KindedFunction extends LambdaBase implements NoArgAction {
    public final byte kind;
    public final NoArgAction delegate;

    public KindedFunction(NoArgAction function, byte kind) {
        super(0);
        this.kind = kind;
       delegate = function;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                delegate.invoke();
                return z36.a;
            case 1:
                List cachedCerts;
                try {
                    cachedCerts = (List) delegate.invoke();
                    return cachedCerts;
                } catch (Exception e) {
                    // A failed peer verification yields an empty list.
                    if (!(e instanceof SSLPeerUnverifiedException)) {
                        // Other exceptions are rethrown unchanged, which Java's precise rethrow
                        // allows here without declaring a checked exception.
                        throw e;
                    }
                    cachedCerts = mh1.a;
                    return cachedCerts;
                }

            default:
                File file = (File)
                        delegate.invoke();
                String name = file.getName();
                // The extension is the text after the last dot, or empty when there is no dot. For
                // example, settings.preferences_pb gives preferences_pb, while a name with no dot
                // never matches.
                int lastIndex = SpecialEffectsUtils.lastIndexOf(name, '.', 0, 6);
                String valueOf;
                if (lastIndex == -1)
                    valueOf = "";
                else
                    valueOf = name.substring(lastIndex + 1);
                StoragePath path;
                if (valueOf.equals("preferences_pb")) {
                    String coreName = StoragePath.separator;
                    File absolutePath = file.getAbsoluteFile();
                    path = NoArgAction_delegate.fetchFile(absolutePath);
                } else {
                    // On a mismatch the helper is given the file and the message parts. Null is
                    // returned only if that call does not throw.
                    CompatDelegate.throwIllegalStateWithValues(file, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
                    path = null;
                }
                return path;
        }
    }
}
