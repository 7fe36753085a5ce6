/*
 * Restores and saves the state of a SavedStateOwner inside a Bundle under one fixed key.
 * performRestore must run once, before the owner's lifecycle reaches STARTED. performSave merges
 * the restored bundle with each registered component's current arguments.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateRegistryController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateRegistry(owner);
    }

    public final void performRestore(Bundle savedState) {
        Bundle bundle2;
        CoroutineContextHolder lifecycleOwner = this.owner.lifecycleOwner;
        if (!this.owner.attached) {
            // Attaching happens before the lifecycle check, so even a rejected restore leaves the
            // owner attached.
            this.owner.performAttach();
        }
        if (!(((LifecycleRegistry) lifecycleOwner.getLifecycle()).currentState.compareTo(LifecycleState.STARTED) < 0)) {
            Checks.illegalState(((LifecycleRegistry) lifecycleOwner.getLifecycle()).currentState, "performRestore cannot be called when owner is ");
        } else if (!this.owner.restored) {
            SavedStateOwner savedStateOwner = this.owner;
            if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                bundle2 = CommonUtils2.getRequiredBundle(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key");
            } else {
                // A null savedState or a missing key leaves owner.savedState null but still marks
                // the owner restored.
                bundle2 = null;
            }
            savedStateOwner.savedState = bundle2;
            this.owner.restored = true;
        } else {
            ErrorReporter.report("SavedStateRegistry was already restored.");
        }
    }

    public final void performSave(Bundle outBundle) {
        Bundle bundleOf = AttributeUtils.bundleOf(Arrays.copyOf(new NamePair[0], 0));
        Bundle bundle2 = this.owner.savedState;
        if (bundle2 != null) {
            // Restored entries go in first, so a component registered under the same key replaces
            // them.
            bundleOf.putAll(bundle2);
        }
        synchronized (this.owner.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) this.owner.components.entrySet()) {
                String key = (String) entry.getKey();
                Bundle arguments = ((ArgumentsProvider) entry.getValue()).getArguments();
                bundleOf.putBundle(key, arguments);
            }
        }
        // Nothing is written when there is neither restored state nor any component, which leaves
        // outBundle unchanged.
        if (!bundleOf.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundleOf);
        }
    }
}
