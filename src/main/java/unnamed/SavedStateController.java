/*
 * restoreState merges pendingState with the registry's entry under the SavedStateHandlesProvider
 * key into a new pendingState, once until restored is cleared. a() starts from w06.f's Bundle,
 * adds pendingState and each non-empty Bundle from the handles, keyed by name, then clears
 * restored so a later restoreState merges again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateController implements v05 {
    public final w05 registry;
    public final in5 handles;
    public boolean restored;
    public Bundle pendingState;

    public SavedStateController(w05 registry, vb6 source) {
        registry.getClass();
        this.registry = registry;
        SwitchCallable initializer = new SwitchCallable(source, (byte) 10);
        handles = new in5(initializer);
    }

    @Override
    public final Bundle a() {
        Bundle bundle = w06.f(Arrays.copyOf(new p54[0], 0));
        if (pendingState != null) {
            bundle.putAll(pendingState);
        }

        for (Map.Entry entry : (Set<Map.Entry>) ((t05) this.handles.getValue()).b.entrySet()) {
            String key = (String) entry.getKey();
            Bundle bundle2 = ((dj0) ((o05) entry.getValue()).a.f).a();
            // Empty per-key Bundles are left out, so only keys with saved content appear in the
            // result.
            if (!bundle2.isEmpty()) {
                key.getClass();
                bundle.putBundle(key, bundle2);
            }
        }
        restored = false;
        return bundle;
    }

    public final void restoreState() {
        if (!restored) {
            Bundle bundle = registry.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle namePair = w06.f(Arrays.copyOf(new p54[0], 0));
            if (pendingState != null) {
                namePair.putAll(pendingState);
            }
            // Registry entries are put after pendingState, so on a shared key the registry's value
            // wins.
            if (bundle != null) {
                namePair.putAll(bundle);
            }
            pendingState = namePair;
            restored = true;

            t05 handlesModel = (t05) this.handles.getValue();
        }
    }
}
