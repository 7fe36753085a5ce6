/*
 * Deferred registration of an activity-result launcher. launch() gets a fresh result key from the
 * activity, takes a LauncherFactory from the contract provider and registers the contract under
 * that key with the registry. It then publishes the resulting ResultLauncher through the shared
 * AtomicReference, so code holding that reference can use it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LauncherRegistration extends LauncherEntry {
    public final androidx.fragment.app.o activity;
    public final ContractProvider contractProvider;
    public final AtomicReference resultHolder;
    public final ActivityRegistry registry;
    public final ActivityContract contract;

    public LauncherRegistration(androidx.fragment.app.o activity, ContractProvider contractProvider, AtomicReference resultHolder, ActivityRegistry registry, ActivityContract contract) {
        this.activity = activity;
        this.contractProvider = contractProvider;
        this.resultHolder = resultHolder;
        this.registry = registry;
        this.contract = contract;
    }

    @Override
    public final void launch() {
        androidx.fragment.app.o owner = this.activity;
        String key = owner.generateActivityResultKey();
        LauncherFactory factory = (LauncherFactory) this.contractProvider.apply();
        ResultLauncher launcher = factory.register(key, owner, this.registry, this.contract);
        this.resultHolder.set(launcher);
    }
}
